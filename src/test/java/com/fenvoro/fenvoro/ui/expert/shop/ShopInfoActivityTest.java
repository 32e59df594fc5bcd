/*
 * Tests the shop detail screen reached from the home tab's first recommended expert. openShop logs
 * in, opens main, taps that expert and waits until the shop holds at least four fragments. tab
 * finds one of those fragments by class, and followed reads the shop's follow state from the
 * server. These three helpers are public or static and are reused by the service tests.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopSendServiceAdapter;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopServiceRightAdapter;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest extends AppTest {

    /** Opens the first recommended expert of the home tab. */
    public static ShopInfoActivity openShop(String phone) {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView experts = main.findViewById(R.id.topRecle);
        // The expert list is polled until it holds more than one item before row 0 is tapped.
        waitFor("the recommended experts", () -> experts.getAdapter().getItemCount() > 1);
        tap(experts, 0);
        final ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the shop", () -> shop.getSupportFragmentManager().getFragments().size() >= 4);
        return shop;
    }

    public static Fragment tab(FragmentActivity screen, Class<?> type) {
        // The first fragment of the wanted class is returned. If none exists, the AssertionError
        // fails the test and names the missing type.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int followed(String store) {
        return post("Store.Info", "token", App.getUsers(App.getContext()).getToken(), "store_id", store)
                .getAsJsonObject("data").getAsJsonObject("store_info").get("is_collect").getAsInt();
    }

    @Test
    public void theKeywordNarrowsTheSoldServices() {
        ShopInfoActivity shop = openShop("13800000001");
        Fragment sold = tab(shop, ShopSenndServiceFragment.class);
        final ShopSendServiceAdapter adapter = (ShopSendServiceAdapter) ((RecyclerView) sold.getView().findViewById(R.id.myRecle)).getAdapter();
        waitFor("the shop's services", () -> adapter.getData().size() == 3);

        ((EditText) shop.findViewById(R.id.input_edit)).setText("中水");
        // The keyword is sent with the search icon and narrows the three sold services to 6102.
        // The tab stays visible while this happens.
        shop.findViewById(R.id.search_icon).performClick();
        waitFor("the services with the keyword", () -> {
            List<String> ids = new ArrayList<>();
            for (ShopServiceBean s : adapter.getData()) ids.add(s.getService_id());
            return ids.equals(Arrays.asList("6102"));
        });
        assertEquals(false, sold.isHidden());
    }

    @Test
    public void followTogglesOnTheServerAndCopyLinkFillsTheClipboard() {
        final ShopInfoActivity shop = openShop("13800000001");
        shop.findViewById(R.id.action_img).performClick();
        waitFor("the follow", () -> followed("11") == 1);
        // The looper is idled so the follow's answer is handled before the unfollow tap.
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.action_img).performClick();
        waitFor("the unfollow", () -> followed("11") == 0);

        shop.findViewById(R.id.share_lay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.click_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the app's download address on the clipboard as its first item.
        assertEquals(Urls.DOWNLOAD_APP, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theReviewsTabListsTheShopsReviewsAndAFailedPullStopsItsSpinner() {
        ShopInfoActivity shop = openShop("13800000001");
        Fragment reviews = tab(shop, ShopCommentFragment.class);
        final ShopServiceRightAdapter adapter = (ShopServiceRightAdapter) ((RecyclerView) reviews.getView().findViewById(R.id.myRecle)).getAdapter();
        // The shop has five reviews. The first one shown belongs to the order whose title is
        // checked next.
        waitFor("the reviews", () -> adapter.getData().size() == 5);
        assertEquals("食品厂污水站运维托管", adapter.getData().get(0).getTitle());
        // Here the fragment form of the helper is used, with Store.EvalueList getting no answer.
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(reviews, "Store.EvalueList", true);
    }

    @Test
    public void aFailedPullStopsTheSpinnersOfTheSoldServicesAndTheCases() {
        ShopInfoActivity shop = openShop("13800000001");
        final ShopSendServiceAdapter sold = (ShopSendServiceAdapter) ((RecyclerView) tab(shop, ShopSenndServiceFragment.class)
                .getView().findViewById(R.id.myRecle)).getAdapter();
        // The first load is waited for before any failure is set up.
        waitFor("the shop's services", () -> sold.getData().size() == 3);
        // A rejected code for the services, no answer for the cases.
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(tab(shop, ShopSenndServiceFragment.class), "Service.List", false);
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(tab(shop, ShopCaseFragment.class), "Store.CaseList", true);
    }
}
