/*
 * Covers 我的关注, the list of followed shops. Follows are created through the server's Store.Collect
 * route, then the screen is opened from the mine tab. Its rows, manage mode, deletion and
 * overlapping refreshes are checked against the server's own Mine.Action answer.
 * pullsThatGetNoListStop is shared with the offline list's test, and it hands each screen to
 * FindServiceActivityTest for failed refreshes.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;
import com.fenvoro.fenvoro.ui.mine.action.MyActionActivity;
import com.fenvoro.fenvoro.ui.mine.action.MyActionAdapter;
import com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest;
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
        MyActionActivity action = openWithTwoFollows();
        final String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        final RecyclerView list = action.findViewById(R.id.myRecle);
        final MyActionAdapter adapter = (MyActionAdapter) list.getAdapter();
        waitFor("the follows", () -> adapter.getData().size() == 2);
        assertEquals("上海启衡自动化工程有限公司", adapter.getData().get(0).getName());

        // Row 0 opens shop 12, so the later follow is listed first. The manage steps below rely on
        // that order.
        tap(list, 0);
        Intent shop = shadowOf(action).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra("shopId"));

        // Manage: select all, then take the first shop out again; only the second is deleted.
        action.findViewById(R.id.right_text).performClick();
        // Idling the main looper lets the switch to manage mode, and then select-all, reach the
        // rows before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox all = action.findViewById(R.id.select_all);
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, 0);
        // Taking one row out of the selection must also clear the select-all box.
        assertFalse(all.isChecked());
        action.findViewById(R.id.btn_delete).performClick();

        // Waits until one row is left and it is not marked selected.
        waitFor("the list again", () -> adapter.getData().size() == 1 && !adapter.getData().get(0).isSelect);
        ShopListBean left = adapter.getData().get(0);
        assertEquals("12", left.getStore_id());
        // Asks the server directly, so the deletion is checked where it is stored and not only on
        // screen.
        JsonArray follows = post("Mine.Action", "token", token, "page", "1").getAsJsonObject("data").getAsJsonArray("attention_list");
        assertEquals(1, follows.size());
        assertEquals("12", follows.get(0).getAsJsonObject().get("store_id").getAsString());
        // The title action reads 管理 again, so the screen has left manage mode after deleting.
        assertTrue(texts(action.findViewById(R.id.right_text)).contains("管理"));
    }

    @Test
    public void twoRefreshesThatOverlapShowEachFollowOnce() {
        MyActionActivity action = openWithTwoFollows();
        // Settled first so the initial load is done and only the two refreshes below are in
        // flight.
        AuthenActivityTest.settle();
        // A pull, and a second refresh (a resume, the network back) before its page has come.
        action.onRefresh();
        action.onRefresh();
        AuthenActivityTest.settle();
        // Two rows, not four: the overlapping answers must not both be appended.
        assertEquals(2, ((MyActionAdapter) ((RecyclerView) action.findViewById(R.id.myRecle)).getAdapter()).getData().size());
    }

    @Test
    public void aPullThatGetsNoListStops() {
        login("13800000001");
        pullsThatGetNoListStop(openFromMine(R.id.mine_action, MyActionActivity.class), "Mine.Action");
    }

    /** Follows shops 11 and 12 as 13800000001 and opens 我的关注. */
    private MyActionActivity openWithTwoFollows() {
        login("13800000001");
        String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        // Type "1" follows a shop; the favourites test uses "2" for services.
        post("Store.Collect", "token", token, "item_id", "11", "type", "1");
        post("Store.Collect", "token", token, "item_id", "12", "type", "1");
        return openFromMine(R.id.mine_action, MyActionActivity.class);
    }

    /** A pull on the list screen whose route is rejected, then broken, stops its spinner each time. */
    static void pullsThatGetNoListStop(Activity screen, String route) {
        // Settled first so the screen's own first load cannot answer during the failed pulls.
        AuthenActivityTest.settle();
        for (boolean broken : new boolean[]{false, true}) {
            // The cast requires the screen itself to implement OnRefreshListener; otherwise it
            // fails with ClassCastException.
            FindServiceActivityTest.aFailedRefreshStopsTheSpinner(screen.findViewById(android.R.id.content),
                    (SwipeRefreshLayout.OnRefreshListener) screen, route, broken);
        }
    }
}
