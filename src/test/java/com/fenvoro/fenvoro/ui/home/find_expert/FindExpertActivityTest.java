/*
 * Tests the expert search screen opened from the home page. Its first page lists the shops of the
 * user's province, the area menu switches it to another province, and a category picked on
 * ExpertTypeActivity comes back as an activity result and fills the second page. open() returns a
 * controller that is not yet set up, so one test can set up and tear down the screen itself. The
 * steps for refresh failure, the area menu and leaving early are shared with
 * FindServiceActivityTest.
 */
package com.fenvoro.fenvoro.ui.home.find_expert;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.ExpertTypeActivity;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertShopListAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;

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
public class FindExpertActivityTest extends AppTest {

    /**
     * Collects the store ids from the adapter's data in list order, so an equals check covers both
     * which shops are shown and their order.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (ShopListBean shop : ((ExpertShopListAdapter) list.getAdapter()).getData()) ids.add(shop.getStore_id());
        return ids;
    }

    /** 找专家 opened from the home page, as the user does; not yet set up. */
    static ActivityController<FindExpertActivity> open() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_expert).performClick();
        // Returned unbuilt so each test chooses when setup happens; the early-leave test needs
        // setup and destroy inside one lock.
        return Robolectric.buildActivity(FindExpertActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        Fragment recommended = open().setup().get().getSupportFragmentManager().getFragments().get(0);
        final RecyclerView shops = recommended.getView().findViewById(R.id.myRecle);
        // All five shops must have arrived before the list route is failed, so the refresh is the
        // request that fails.
        waitFor("the shops", () -> ids(shops).size() == 5);
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(recommended, "Store.List", true);
    }

    @Test
    public void theAreaMenuOpensAndClosesWithoutTheSortMenu() {
        // Failing Store.OrderBy before the screen opens leaves the sort menu without data, and the
        // area menu is then checked to still open and close.
        server.fail("Store.OrderBy", true);
        View recommended = open().setup().get().getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView shops = recommended.findViewById(R.id.myRecle);
        waitFor("the shops", () -> ids(shops).size() == 5);
        FindServiceActivityTest.theAreaMenuOpensAndCloses(recommended);
    }

    @Test
    public void leavingBeforeTheFirstAnswersArriveDoesNotCrash() {
        // The helper returns the list still empty after the screen is destroyed; the wait then
        // shows the late answers still land in the adapter without a crash.
        final RecyclerView shops = FindServiceActivityTest.leaveBeforeTheFirstAnswers(open());
        waitFor("the shops", () -> ids(shops).size() == 5);
    }

    @Test
    public void theListFollowsTheAreaAndThePickedCategoryAndOpensAShop() {
        FindExpertActivity find = open().setup().get();
        android.view.View recommended = find.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView shops = recommended.findViewById(R.id.myRecle);
        // Five shops are expected for the logged-in user's province.
        waitFor("the shops of the user's province", () -> ids(shops).equals(Arrays.asList("11", "14", "15", "16", "17")));

        recommended.findViewById(R.id.location_btn).performClick();
        RecyclerView areas = recommended.findViewById(R.id.pop_left);
        List<AreaDateBean> areaData = ((com.chad.library.adapter.base.BaseQuickAdapter) areas.getAdapter()).getData();
        // Picks the area by its full name rather than a fixed position, so the order of the area
        // data does not matter.
        for (int i = 0; i < areaData.size(); i++) if ("浙江省".equals(areaData.get(i).getFullName())) tap(areas, i);
        recommended.findViewById(R.id.sure_btn).performClick();
        // Confirming the area reloads the first page with the three shops of that province.
        waitFor("the shops of the chosen province", () -> ids(shops).equals(Arrays.asList("13", "18", "23")));

        find.findViewById(R.id.click_order).performClick();
        // The pick intent is kept because receiveResult needs it to match the result to this
        // request.
        Intent pick = shadowOf(find).getNextStartedActivity();
        ExpertTypeActivity type = Robolectric.buildActivity(ExpertTypeActivity.class, pick).setup().get();
        final RecyclerView groups = type.findViewById(R.id.bottomRecle);
        waitFor("the categories", () -> groups.getAdapter().getItemCount() > 1);
        // After the groups arrive, running the main looper lets the grid inside the first group
        // lay out, so getChildAt can return its cells.
        shadowOf(Looper.getMainLooper()).idle();
        GridView kinds = groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.grid_view);
        // Clicks the third kind of the first group, passing 2 as both position and id.
        kinds.performItemClick(kinds.getChildAt(2), 2, 2);
        type.findViewById(R.id.sure_btn).performClick();
        // The two activities are built separately, so the result ExpertTypeActivity set is passed
        // to the expert screen by hand as the answer to pick.
        shadowOf(find).receiveResult(pick, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());

        // The picked category shows on the second page, index 1, where only shop "14" is expected.
        final RecyclerView treatment = find.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.myRecle);
        waitFor("the shops of the picked category", () -> ids(treatment).equals(Arrays.asList("14")));
        tap(treatment, 0);
        Intent shop = shadowOf(find).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("14", shop.getStringExtra("shopId"));
    }
}
