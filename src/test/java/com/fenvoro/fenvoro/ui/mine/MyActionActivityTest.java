package com.fenvoro.fenvoro.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.mine.action.MyActionActivity;
import com.fenvoro.fenvoro.ui.mine.action.MyActionAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyActionActivityTest extends MineScreens {

    @Test
    public void followedShopsAreListedOpenedAndDeleted() {
        login("13800000001");
        final String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        post("Store.Collect", "token", token, "item_id", "11", "type", "1");
        post("Store.Collect", "token", token, "item_id", "12", "type", "1");
        MyActionActivity action = openFromMine(R.id.mine_action, MyActionActivity.class);
        final RecyclerView list = action.findViewById(R.id.myRecle);
        final MyActionAdapter adapter = (MyActionAdapter) list.getAdapter();
        waitFor("the follows", () -> adapter.getData().size() == 2);
        assertEquals("上海启衡自动化工程有限公司", adapter.getData().get(0).getName());

        tap(list, 0);
        Intent shop = shadowOf(action).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("shopId"));

        // Manage: select all, then take the first shop out again; only the second is deleted.
        action.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox all = action.findViewById(R.id.select_all);
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, 0);
        assertFalse(all.isChecked());
        action.findViewById(R.id.btn_delete).performClick();

        waitFor("the list again", () -> adapter.getData().size() == 1 && !adapter.getData().get(0).isSelect);
        ShopListBean left = adapter.getData().get(0);
        assertEquals("12", left.getStore_id());
        JsonArray follows = post("Mine.Action", "token", token, "page", "1").getAsJsonObject("data").getAsJsonArray("attention_list");
        assertEquals(1, follows.size());
        assertEquals("12", follows.get(0).getAsJsonObject().get("store_id").getAsString());
        assertTrue(texts(action.findViewById(R.id.right_text)).contains("管理"));
    }
}
