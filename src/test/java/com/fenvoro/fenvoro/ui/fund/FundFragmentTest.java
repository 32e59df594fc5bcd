/*
 * Tests the order list on main's second tab. It checks the first page, loading the next page on
 * scroll, opening an order, how rows show a phone number, and a refused refresh. The rows are read
 * through the FundAdapter in the fragment that fills f_content.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FundFragmentTest extends OrderScreens {

    @Test
    public void showsTheFirstPageLoadsTheNextAndOpensAnOrderAndARejectedPullStopsTheSpinner() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 1);
        Fragment orders = main.getSupportFragmentManager().findFragmentById(R.id.f_content);
        final RecyclerView list = orders.getView().findViewById(R.id.myRecle);
        final FundAdapter adapter = (FundAdapter) list.getAdapter();
        // The first page holds ten orders.
        waitFor("the first page", () -> adapter.getData().size() == 10);

        // Scrolling to the last row asks for the next page, which brings the total to 13.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("the second page", () -> adapter.getData().size() == 13);

        // Tapping row 0 starts the order detail with that row's bid_id.
        tap(list, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FundtInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getData().get(0).getBid_id(), detail.getStringExtra("bid_id"));

        // A partner with a short phone number, and one with none.
        adapter.addData(Arrays.asList(App.getGson().fromJson("{\"bid_id\":\"5101\",\"mobile\":\"110\"}", FundBean.class),
                App.getGson().fromJson("{\"bid_id\":\"5102\"}", FundBean.class)));
        assertEquals("联系电话：110", ((TextView) row(list, 13).findViewById(R.id.phone_txt)).getText().toString());
        // A row with no mobile shows the label with nothing after it.
        assertEquals("联系电话：", ((TextView) row(list, 14).findViewById(R.id.phone_txt)).getText().toString());

        // Desk.List answers with a rejected code, and the spinner must still stop.
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(orders, "Desk.List", false);
    }
}
