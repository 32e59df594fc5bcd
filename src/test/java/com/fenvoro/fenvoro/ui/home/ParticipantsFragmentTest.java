/*
 * Tests the bid list of a requirement inside ChooseExpertActivity, and holds the helpers the
 * agreement tests use to reach it. openChooser follows the user's path from the mine tab, bidders
 * waits for the rows, and child picks a view out of a laid-out row. Other tests check the server's
 * side by posting to its routes directly: bid reads a bid from Home.Actor, Desk.List gives the
 * orders. aFailedPageOffersARetry is shared so other lists can test their retry row.
 */
package com.fenvoro.fenvoro.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.WorklistBean;
import com.fenvoro.fenvoro.ui.ImagePreviewActivity;
import com.fenvoro.fenvoro.ui.home.adapter.ParticipantsAdapter;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.ui.fund.ReportInfoActivity;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivity;
import com.fenvoro.fenvoro.ui.mine.task.TaskItemFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every bid's card is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ParticipantsFragmentTest extends AppTest {
    /** User 1001's PLC requirement, second in "我的需求": bid 5013 is hired, 6001 and 6002 are not. */
    public static final String PLC_TASK = "20240910013";
    /** The electroplating one, third: bid 5012's contract was sent, 6003 is not hired. */
    public static final String PLATING_TASK = "20240902012";

    /** Opens 挑选服务商 of a requirement from the mine tab's "我的需求", as the user does. */
    public static ChooseExpertActivity openChooser(int strip, String taskId) {
        // openChooser logs in, opens tab 3 and then the requirement list.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 3);
        main.findViewById(R.id.my_task_txt).performClick();
        MyTaskActivity tasks = follow(main, MyTaskActivity.class);
        final ViewPager pager = tasks.findViewById(R.id.vp_2);
        // The pager must hold exactly four requirement pages; any other count times out.
        waitFor("the requirements", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        tap((RecyclerView) tasks.findViewById(R.id.topRecle), strip);
        // The page is found by its task_id argument, not by its pager position.
        final Fragment page = fragment(tasks, TaskItemFragment.class, taskId);
        waitFor("the requirement", () -> page.getView() != null && texts(page.getView()).contains("挑选服务商"));
        clickText(page.getView(), "挑选服务商");
        return follow(tasks, ChooseExpertActivity.class);
    }

    /** The fragment of the type whose task_id argument is taskId. */
    static Fragment fragment(Activity host, Class<?> type, String taskId) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            // Only fragments of the requested type are asked for their arguments, which must then
            // hold a bundle.
            if (type.isInstance(f) && taskId.equals(f.getArguments().getString("task_id"))) return f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " of " + taskId);
    }

    /** The bidders' list once its rows have arrived. */
    public static RecyclerView bidders(ChooseExpertActivity chooser, String taskId, final int rows) {
        final RecyclerView list = fragment(chooser, ParticipantsFragment.class, taskId).getView().findViewById(R.id.myRecle);
        // Both the adapter count and the laid-out children must reach rows, so the rows can be
        // clicked once this returns.
        waitFor("the bids", () -> list.getAdapter().getItemCount() >= rows && list.getChildCount() >= rows);
        return list;
    }

    public static View child(RecyclerView list, int position, int id) {
        // Idling first lets pending binding and layout finish; findViewByPosition gives null for a
        // row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    static JsonObject bid(String taskId, String bidId) {
        // Only the first page of Home.Actor is searched, with the route passed as the MA
        // parameter, not as the first argument.
        JsonArray bids = post("", "MA", "Home.Actor", "tid", taskId, "page", "1").getAsJsonObject("data").getAsJsonArray("bid_list");
        for (int i = 0; i < bids.size(); i++) {
            if (bids.get(i).getAsJsonObject().get("bid_id").getAsString().equals(bidId)) return bids.get(i).getAsJsonObject();
        }
        throw new AssertionError("no bid " + bidId);
    }

    static String token() {
        return App.getUsers(RuntimeEnvironment.getApplication()).getToken();
    }

    @Test
    public void listsTheBidsAndOpensABiddersShop() {
        ChooseExpertActivity chooser = openChooser(1, PLC_TASK);
        RecyclerView list = bidders(chooser, PLC_TASK, 3);
        assertTrue(texts(list).containsAll(Arrays.asList("上海启衡自动化工程有限公司", "李明(自动化高级工程师)",
                "苏州恒信项目咨询有限公司", "联系他 13912340012", "查看进度", "资金托管")));

        // The second card's bg_lay opens that bidder's shop with shopId "16".
        child(list, 1, R.id.bg_lay).performClick();
        Intent shop = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("16", shop.getStringExtra("shopId"));
    }

    /** The bids shown, the first one with the attachments given as JSON, the others with none. */
    static void showBids(ParticipantsAdapter adapter, String firstAttach) {
        // Each bean is turned into Gson JSON to replace its attach array and then read back. bids
        // is still empty only on the first pass, so only the first bean gets firstAttach and the
        // rest get "[]". setNewData and the idle then rebind the cards.
        List<WorklistBean> bids = new ArrayList<>();
        for (WorklistBean bid : adapter.getData()) {
            JsonObject json = App.getGson().toJsonTree(bid).getAsJsonObject();
            json.add("attach", App.getGson().fromJson(bids.isEmpty() ? firstAttach : "[]", JsonArray.class));
            bids.add(App.getGson().fromJson(json, WorklistBean.class));
        }
        adapter.setNewData(bids);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the list with a full page of its first row, so that its load-more row asks for the
     * next page, while the route fails: the row offers a retry.
     */
    @SuppressWarnings("unchecked")
    public static void aFailedPageOffersARetry(final RecyclerView list, String route, boolean broken) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Ten copies of the first row make the full page; the load-more row then sits at position
        // 10, so scrolling there makes it ask for the next page.
        adapter.setNewData(new ArrayList<>(Collections.nCopies(10, adapter.getData().get(0))));
        // server.fail makes the route fail from here on, the broken flag choosing how.
        server.fail(route, broken);
        list.scrollToPosition(10);
        waitFor("the retry row", () -> texts(list).contains("加载失败，请点我重试"));
    }

    @Test
    public void aFailedPageOfBidsOffersARetry() {
        aFailedPageOffersARetry(bidders(openChooser(1, PLC_TASK), PLC_TASK, 3), "Home.Actor", true);
    }

    @Test
    public void aRecycledCardShowsAndOpensOnlyItsOwnAttachments() {
        ChooseExpertActivity chooser = openChooser(1, PLC_TASK);
        RecyclerView list = bidders(chooser, PLC_TASK, 3);
        ParticipantsAdapter adapter = (ParticipantsAdapter) list.getAdapter();
        // Binding an old single attachment first, then two new ones, makes the first card rebound;
        // it must show only the new pair.
        showBids(adapter, "[{\"name\":\"旧方案.pdf\",\"file_url\":\"http://127.0.0.1/old.pdf\"}]");
        showBids(adapter, "[{\"name\":\"方案.pdf\",\"file_url\":\"http://127.0.0.1/a.pdf\"},"
                + "{\"name\":\"报价.pdf\",\"file_url\":\"http://127.0.0.1/b.pdf\"}]");

        tap((RecyclerView) child(list, 0, R.id.recle_page), 1);
        Intent preview = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping the second attachment opens the preview at index 1 with two items, and the null
        // check shows nothing else was started.
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        assertEquals(2, ((List<?>) preview.getSerializableExtra("extra_image_items")).size());
        assertNull(shadowOf(chooser).getNextStartedActivity());

        showBids(adapter, "[]");
        // With no attachments, the card hides its f_lay block.
        assertEquals(View.GONE, child(list, 0, R.id.f_lay).getVisibility());
    }

    @Test
    public void contactMeSendsTheUsersPhoneToTheBidder() {
        RecyclerView list = bidders(openChooser(1, PLC_TASK), PLC_TASK, 3);
        child(list, 1, R.id.link_me).performClick();
        // The server's answer appears in a dialog naming the user's own number.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("已将您的号码13800000001"));
    }

    @Test
    public void startingEscrowOpensTheNewOrder() {
        final ChooseExpertActivity chooser = openChooser(1, PLC_TASK);
        RecyclerView list = bidders(chooser, PLC_TASK, 3);
        // Escrow is started on the second card (bid 6001), and the dialog's confirm button is
        // pressed.
        child(list, 1, R.id.trust_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the order", () -> shadowOf(chooser).peekNextStartedActivity() != null);

        Intent order = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ReportInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6001", order.getStringExtra("agreeId"));
        final ReportInfoActivity agreement = Robolectric.buildActivity(ReportInfoActivity.class, order).setup().get();
        waitFor("the new order", () -> texts(agreement.getWindow().getDecorView()).contains("您雇佣了服务商李明(自动化高级工程师)"));
        // On the server the bid's tg_btn becomes "1", and 6001 heads the first page of Desk.List.
        assertEquals("1", bid(PLC_TASK, "6001").get("tg_btn").getAsString());
        // The orders tab lists it, the newest hire first.
        JsonObject first = post("Desk.List", "token", token(), "page", "1").getAsJsonObject("data")
                .getAsJsonArray("fund_list").get(0).getAsJsonObject();
        assertEquals("6001", first.get("bid_id").getAsString());
    }

    @Test
    public void whileAnotherBidHoldsEscrowNoOtherCanStart() {
        login("13800000001");
        // Signing order 5012 first puts that requirement's first bid in escrow.
        assertEquals(200, post("Desk.SignAgreement", "token", token(), "bid_id", "5012").get("code").getAsInt());

        ChooseExpertActivity chooser = openChooser(2, PLATING_TASK);
        RecyclerView list = bidders(chooser, PLATING_TASK, 2);
        child(list, 1, R.id.trust_btn).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您无法同时向多个服务商发起资金托管操作"));
        // The chooser's dialog refuses the second bid (6003), and posting Home.DepositMe straight
        // to the server answers code 409.
        assertEquals(409, post("", "MA", "Home.DepositMe", "tid", PLATING_TASK, "bid", "6003").get("code").getAsInt());
    }
}
