/*
 * Covers 我的收藏, the list of favourite services. Two services are collected through Store.Collect
 * with type "2", and the screen is opened from the mine tab. One row is opened, one is deleted in
 * manage mode, and the result is checked on screen and through the server's Mine.Collect route.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;
import com.fenvoro.fenvoro.ui.mine.collect.MyCollectActivity;
import com.fenvoro.fenvoro.ui.mine.collect.MyCollectAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest extends MineScreens {

    @Test
    public void favouriteServicesAreListedOpenedAndDeleted() {
        login("13800000001");
        final String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        post("Store.Collect", "token", token, "item_id", "6101", "type", "2");
        post("Store.Collect", "token", token, "item_id", "6201", "type", "2");
        MyCollectActivity collect = openFromMine(R.id.mine_collect, MyCollectActivity.class);
        final RecyclerView list = collect.findViewById(R.id.myRecle);
        final MyCollectAdapter adapter = (MyCollectAdapter) list.getAdapter();
        waitFor("the favourites", () -> adapter.getData().size() == 2);
        assertEquals("PLC控制系统编程", adapter.getData().get(0).getName());

        // Row 1 opens service 6101, so the later collect, 6201, is row 0.
        tap(list, 1);
        Intent service = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopServiceInfoActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("6101", service.getStringExtra("shopId"));

        // Enters manage mode and idles so the rows accept selection taps. Row 0, service 6201, is
        // then selected and deleted.
        collect.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, 0);
        collect.findViewById(R.id.btn_delete).performClick();

        waitFor("the list again", () -> adapter.getData().size() == 1);
        assertEquals("6101", adapter.getData().get(0).getService_id());
        // Page "1" of Mine.Collect is read straight from the server to confirm that only 6101 is
        // still stored.
        JsonArray collects = post("Mine.Collect", "token", token, "page", "1").getAsJsonObject("data").getAsJsonArray("collect_list");
        assertEquals(1, collects.size());
        assertEquals("6101", collects.get(0).getAsJsonObject().get("service_id").getAsString());
    }
}
