/*
 * Reaches the case screen the way a user does, by logging in, building the home screen and
 * clicking find_case, then checks two things. The first is that a category tab lists its cases in
 * server order and a case opens its shop. The second is that a failing refresh stops the spinner.
 * Both tests find pages by their index in the fragment manager, so they rely on the order in which
 * the screen adds its pages.
 */
package com.fenvoro.fenvoro.ui.home.find_case;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CaseListBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.adapter.FindCaseAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindCaseActivityTest extends AppTest {

    /** 找案例 opened from the home page, as the user does. */
    static FindCaseActivity open() {
        // Logging in before MainActivity is built makes the home screen start as a known user.
        // With nobody logged in, the launcher goes to the login screen instead, as
        // LoginActivityTest relies on.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_case).performClick();
        // The intent MainActivity started is handed to the new activity, so whatever extras the
        // home screen put in it reach the case screen.
        return Robolectric.buildActivity(FindCaseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCategoryTabListsItsCasesAndACaseOpensItsShop() {
        FindCaseActivity cases = open();
        // Tapping tab 1 should show the second page; the isHidden check confirms the switch took
        // place before its list is read.
        tap((RecyclerView) cases.findViewById(R.id.topRecle), 1);
        Fragment treatment = cases.getSupportFragmentManager().getFragments().get(1);
        assertFalse(treatment.isHidden());
        final RecyclerView list = treatment.getView().findViewById(R.id.myRecle);
        final FindCaseAdapter adapter = (FindCaseAdapter) list.getAdapter();
        // Compares the adapter's data rather than laid-out rows, so both the set of cases and
        // their order are checked whatever the screen height.
        waitFor("the cases of 环保处理", () -> {
            List<String> ids = new ArrayList<>();
            for (CaseListBean c : adapter.getData()) ids.add(c.getId());
            return ids.equals(Arrays.asList("8014", "8007", "8003", "8002", "8009", "8001"));
        });

        // Position 1 holds case "8007" in the list waited for above, and its shop is expected to
        // be "14".
        tap(list, 1);
        Intent shop = shadowOf(cases).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("14", shop.getStringExtra("shopId"));
    }

    @Test
    public void aRejectedRefreshStopsTheSpinner() {
        FindCaseActivity cases = open();
        Fragment all = cases.getSupportFragmentManager().getFragments().get(0);
        final FindCaseAdapter adapter = (FindCaseAdapter) ((RecyclerView) all.getView().findViewById(R.id.myRecle)).getAdapter();
        // Waiting for the first load first means the failure set next hits the refresh, not the
        // initial request.
        waitFor("the cases", () -> !adapter.getData().isEmpty());

        // The route name and flag go straight to server.fail; the expert test passes true for the
        // same check.
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(all, "Case.List", false);
    }
}
