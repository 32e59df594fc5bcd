/*
 * Tests the service search screen and holds the steps that the expert and case tests reuse:
 * failing a refresh, toggling the area menu and leaving before the first answers. A refresh is
 * driven by turning the SwipeRefreshLayout's spinner on and calling the screen's onRefresh
 * directly, then waiting until the screen turns it off. Failures are set on the shared test server
 * by route name before the request is made. The main test follows the list through a price sort,
 * opens a service, then checks which category the type screen is opened with.
 */
package com.fenvoro.fenvoro.ui.home.find_service;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.ExpertTypeActivity;
import com.fenvoro.fenvoro.ui.expert.adapter.FindServiceAdapter;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindServiceActivityTest extends AppTest {

    /**
     * Collects service ids from the adapter's data in list order for order-sensitive comparisons.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (ShopServiceBean s : ((FindServiceAdapter) list.getAdapter()).getData()) ids.add(s.getService_id());
        return ids;
    }

    /** 找服务 opened from the home page, as the user does; not yet set up. */
    static ActivityController<FindServiceActivity> open() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_service).performClick();
        return Robolectric.buildActivity(FindServiceActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Pulls the page's list to refresh while the route fails: the spinner stops. */
    public static void aFailedRefreshStopsTheSpinner(Fragment page, String route, boolean broken) {
        // The fragment itself is cast to the refresh listener, so this overload only works for
        // pages that implement OnRefreshListener.
        aFailedRefreshStopsTheSpinner(page.getView(), (SwipeRefreshLayout.OnRefreshListener) page, route, broken);
    }

    /** The same for a list whose views are under root and whose screen is the listener. */
    public static void aFailedRefreshStopsTheSpinner(View root, SwipeRefreshLayout.OnRefreshListener screen, String route, boolean broken) {
        // The failure must be in place before the pull, or the refresh would succeed.
        server.fail(route, broken);
        pull(root, screen);
    }

    /** Pulls the list under root down, as a finger does, and waits for the spinner to stop. */
    public static void pull(View root, SwipeRefreshLayout.OnRefreshListener screen) {
        final SwipeRefreshLayout swipe = root.findViewById(R.id.swipeLayout);
        // Turning the spinner on first means the wait below can only pass once the screen turns it
        // off; otherwise it could pass at once.
        swipe.setRefreshing(true);
        // Calls the listener directly, the same call the layout makes on a swipe.
        screen.onRefresh();
        waitFor("the spinner to stop", () -> !swipe.isRefreshing());
    }

    /** Opens and closes the page's area menu, whose animations come with the sort menu. */
    public static void theAreaMenuOpensAndCloses(View page) {
        // The first click must show the area list and the second must hide it again.
        page.findViewById(R.id.location_btn).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.loactionList).getVisibility());
        page.findViewById(R.id.location_btn).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.loactionList).getVisibility());
    }

    /**
     * Sets the screen up and closes it while the server is held, so that the first answers come
     * after it is gone; returns the first page's list, still empty.
     */
    public static RecyclerView leaveBeforeTheFirstAnswers(ActivityController<? extends FragmentActivity> screen) {
        RecyclerView list;
        // Setup and destroy both run inside the lock, so the requests sent during setup are
        // answered only after the screen is gone. The list is read before destroy, while the
        // fragment still has its view.
        synchronized (server) {
            list = screen.setup().get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.myRecle);
            screen.pause().stop().destroy();
        }
        // Zero items proves that no answer reached the list before the screen was destroyed.
        assertEquals(0, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void aRejectedRefreshStopsTheSpinner() {
        Fragment recommended = open().setup().get().getSupportFragmentManager().getFragments().get(0);
        final RecyclerView services = recommended.getView().findViewById(R.id.myRecle);
        // Eight services are the full first load; the refresh fails only after they are in.
        waitFor("the services", () -> ids(services).size() == 8);
        aFailedRefreshStopsTheSpinner(recommended, "Service.List", false);
    }

    @Test
    public void theAreaMenuOpensAndClosesWithoutTheSortMenu() {
        server.fail("Store.OrderBy", true);
        View recommended = open().setup().get().getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView services = recommended.findViewById(R.id.myRecle);
        waitFor("the services", () -> ids(services).size() == 8);
        theAreaMenuOpensAndCloses(recommended);
    }

    @Test
    public void leavingBeforeTheFirstAnswersArriveDoesNotCrash() {
        final RecyclerView services = leaveBeforeTheFirstAnswers(open());
        waitFor("the services", () -> ids(services).size() == 8);
    }

    @Test
    public void theListFollowsTheSortAndOpensAService() {
        FindServiceActivity find = open().setup().get();
        View recommended = find.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView services = recommended.findViewById(R.id.myRecle);
        waitFor("the services of the user's province", () -> ids(services).size() == 8);

        // Waits until the sort menu has its rows before opening it, so clickText can find 价格最低.
        waitFor("the sort menu", () -> recommended.findViewById(R.id.list_item) != null);
        recommended.findViewById(R.id.orderby_btn).performClick();
        clickText(recommended.findViewById(R.id.orderbyList), "价格最低");
        // After the price sort, the ids are expected in this exact order.
        waitFor("the services by price", () -> ids(services).equals(
                Arrays.asList("6103", "6501", "6701", "6402", "6102", "6401", "6101", "6601")));

        tap(services, 0);
        Intent service = shadowOf(find).getNextStartedActivity();
        assertEquals(ShopServiceInfoActivity.class.getName(), service.getComponent().getClassName());
        // The service screen receives the service id "6103", the first row after sorting, under
        // the extra key "shopId".
        assertEquals("6103", service.getStringExtra("shopId"));

        // 自动化, then 分类: the type screen opens on that category.
        tap(find.findViewById(R.id.topRecle), 2);
        // The tab at index 2 is expected to open the type screen with selPosition 1; the default
        // of -1 makes a missing extra fail the check.
        find.findViewById(R.id.click_order).performClick();
        Intent types = shadowOf(find).getNextStartedActivity();
        assertEquals(ExpertTypeActivity.class.getName(), types.getComponent().getClassName());
        assertEquals(1, types.getIntExtra("selPosition", -1));
    }
}
