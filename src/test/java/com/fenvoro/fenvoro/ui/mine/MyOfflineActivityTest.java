/*
 * Posts an entrusted request through Home.PushOffline and checks that the offline list opened from
 * the mine tab shows it. It then reuses the shared check that a failed pull stops the spinner.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.mine.offline.MyOfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOfflineActivityTest extends MineScreens {

    @Test
    public void theListShowsAnEntrustedRequest() {
        login("13800000001");
        String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        assertEquals(200, post("Home.PushOffline", "token", token, "name", "王建国",
                "content", "印染废水提标改造，求推荐有案例的团队").get("code").getAsInt());

        MyOfflineActivity offline = openFromMine(R.id.mine_offline, MyOfflineActivity.class);
        final RecyclerView list = offline.findViewById(R.id.myRecle);
        // Needs both an item in the adapter and a laid-out child, because the row's texts are read
        // from its view.
        waitFor("the list", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        List<String> row = texts(list.getChildAt(0));
        // The row's texts serve as the failure message, so a mismatch shows what the row did hold.
        assertTrue(row.toString(), row.contains("印染废水提标改造，求推荐有案例的团队"));
        assertTrue(row.toString(), row.contains("等待审核"));
        // Besides the content, the row shows the pending status 等待审核 and the region.
        assertTrue(row.toString(), row.contains("江苏省 苏州市"));
    }

    @Test
    public void aPullThatGetsNoListStops() {
        login("13800000001");
        MyActionActivityTest.pullsThatGetNoListStop(openFromMine(R.id.mine_offline, MyOfflineActivity.class), "Mine.OffList");
    }
}
