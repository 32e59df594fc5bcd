/*
 * Tests the service detail screen, reached the way a user reaches it: home tab, first recommended
 * expert, the shop's sold services, then the third service. openService returns the screen once
 * its tabs exist. info reads the service's state back from the server. The tests cover the
 * favourite toggle, hiring through the contact dialog, the reviews tab with the call bar, a failed
 * refresh, and failed pages in the cases and reviews lists.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopSendServiceAdapter;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopServiceRightAdapter;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopSenndServiceFragment;
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivityTest.openShop;
import static com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivityTest.tab;
import static com.fenvoro.fenvoro.ui.home.ParticipantsFragmentTest.aFailedPageOffersARetry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopServiceInfoActivityTest extends AppTest {

    /** Opens service 6101 from the services sold by the home tab's first recommended expert. */
    static ShopServiceInfoActivity openService() {
        final ShopInfoActivity shop = openShop("13800000001");
        final RecyclerView sold = tab(shop, ShopSenndServiceFragment.class).getView().findViewById(R.id.myRecle);
        clickText(shop.findViewById(R.id.table_lay), "出售服务");
        // The shop sells three services. Tapping row 2 opens 6101, as the shopId extra of the
        // started intent shows.
        waitFor("the shop's services", () -> ((ShopSendServiceAdapter) sold.getAdapter()).getData().size() == 3);
        tap(sold, 2);
        final ShopServiceInfoActivity service = Robolectric.buildActivity(ShopServiceInfoActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("6101", service.getIntent().getStringExtra("shopId"));
        // The screen counts as ready once it holds at least three fragments.
        waitFor("the service", () -> service.getSupportFragmentManager().getFragments().size() >= 3);
        return service;
    }

    static JsonObject info(String serviceId) {
        return post("Service.Info", "token", App.getUsers(App.getContext()).getToken(), "service_id", serviceId)
                .getAsJsonObject("data").getAsJsonObject("service_info");
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        ShopServiceInfoActivity service = openService();
        service.findViewById(R.id.collect_lay).performClick();
        // The favourite state is polled on the server because the request is asynchronous. The
        // looper is idled before the second tap so the first answer is handled first.
        waitFor("the favourite", () -> info("6101").get("is_collect").getAsInt() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        service.findViewById(R.id.collect_lay).performClick();
        waitFor("the favourite to go", () -> info("6101").get("is_collect").getAsInt() == 0);
    }

    @Test
    public void hiringWithAnEmptyContactIsRefusedAndAFilledOneReachesTheServer() {
        final ShopServiceInfoActivity service = openService();
        service.findViewById(R.id.employ_lay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_name)).setText("");
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("园区废水提标");
        // An empty contact name is refused at once with a toast, without waiting for the server.
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.input_name)).setText("王工");
        // The same dialog is used again after the refusal, so it stayed open.
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor("the hire", () -> "雇佣成功,请等待服务商发送合同".equals(ShadowToast.getTextOfLatestToast()));
        // The new order is the first row of page 1 of Desk.List and carries the service's title
        // and the contact name given.
        JsonObject order = post("Desk.List", "token", App.getUsers(service).getToken(), "page", "1")
                .getAsJsonObject("data").getAsJsonArray("fund_list").get(0).getAsJsonObject();
        assertEquals("工业废水处理工艺设计", order.get("title").getAsString());
        assertEquals("王工", order.get("name").getAsString());
    }

    @Test
    public void theReviewsTabListsTheServicesReviewsAndTheCallBarCallsTheService() {
        ShopServiceInfoActivity service = openService();
        final RecyclerView reviews = tab(service, ShopServiceRightFragment.class).getView().findViewById(R.id.myRecle);
        final ShopServiceRightAdapter adapter = (ShopServiceRightAdapter) reviews.getAdapter();
        // The reviews load before their tab is shown. Opening the tab then shows the scores.
        waitFor("the reviews", () -> adapter.getData().size() == 2);
        assertEquals("刘经理", adapter.getData().get(0).getParty_a());
        clickText(service.findViewById(R.id.table_lay), "服务评价");
        waitFor("the scores", () -> texts(reviews).contains("4.8分"));

        service.findViewById(R.id.callphone_lay).performClick();
        // The call bar opens a dialog that shows the service's phone number.
        assertEquals("13912340011", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_txt)).getText().toString());
    }

    @Test
    public void aFailedPullStopsTheSpinner() {
        ShopServiceInfoActivity service = openService();
        // The screen's content view and the screen itself are passed in, and Service.Info gets no
        // answer.
        FindServiceActivityTest.aFailedRefreshStopsTheSpinner(service.findViewById(android.R.id.content), service, "Service.Info", true);
    }

    @Test
    public void aFailedPageOfCasesOrReviewsOffersARetry() {
        ShopServiceInfoActivity service = openService();
        // No answer for the cases, a rejected code for the reviews.
        clickText(service.findViewById(R.id.table_lay), "成功案例");
        final RecyclerView cases = tab(service, ShopServiceCenterFragment.class).getView().findViewById(R.id.myRecle);
        // More than one item means at least one page has arrived before the failure is set up.
        waitFor("the cases", () -> cases.getAdapter().getItemCount() > 1);
        aFailedPageOffersARetry(cases, "Service.CaseList", true);
        clickText(service.findViewById(R.id.table_lay), "服务评价");
        final RecyclerView reviews = tab(service, ShopServiceRightFragment.class).getView().findViewById(R.id.myRecle);
        waitFor("the reviews", () -> reviews.getAdapter().getItemCount() > 1);
        aFailedPageOffersARetry(reviews, "Store.EvalueList", false);
    }
}
