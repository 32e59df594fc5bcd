/*
 * Robolectric tests for the "my requirements" screen, driven the way a user reaches it: log in,
 * open the mine tab, tap the entry, then build MyTaskActivity from the intent that tap started.
 * The public static helpers chain together and are reused elsewhere. openMyTasks returns the
 * activity. openPlcPage waits for the four tabs, selects the second and waits for its bids. After
 * each UI action, the tests read server state with post on Task.Info or Task.Refresh, using the
 * logged-in user's token(). They depend on seed data: four requirements, with the PLC one second.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.ShowVideoActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that a requirement's page shows all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyTaskActivityTest extends AppTest {
    /** The seed's PLC requirement of user 1001: the second tab, with three bids. */
    public static final String PLC_TASK = "20240910013";

    /** Opens "我的需求" from the mine tab, as the user does. */
    public static MyTaskActivity openMyTasks() {
        // Logs in before MainActivity is built; token() later reads this same user's token back
        // from App.getUsers.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 3);
        main.findViewById(R.id.my_task_txt).performClick();
        // Robolectric only records the started intent and does not launch the activity, so the
        // test builds MyTaskActivity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTaskActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get();
    }

    /** The page of the PLC requirement, once its bids have arrived. */
    public static View openPlcPage(MyTaskActivity tasks) {
        final ViewPager pager = tasks.findViewById(R.id.vp_2);
        // The tabs arrive from a load, so this waits until the adapter exists and holds all four
        // pages.
        waitFor("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Position 1 is the second tab, which the seed makes the PLC requirement.
        tap((RecyclerView) tasks.findViewById(R.id.topRecle), 1);
        final TaskItemFragment page = page(tasks, PLC_TASK);
        // The page view exists before its bids are bound, so the card-exchange button text is what
        // shows the bid rows have arrived.
        waitFor("the bids", () -> page.getView() != null && texts(page.getView()).contains("交换名片"));
        return page.getView();
    }

    public static TaskItemFragment page(MyTaskActivity tasks, String taskId) {
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the task_id in their arguments rather than by position; with no
            // match the loop falls through to an AssertionError.
            if (taskId.equals(f.getArguments().getString("task_id"))) return (TaskItemFragment) f;
        }
        throw new AssertionError("no page of " + taskId);
    }

    static JsonObject bid(String bidId) {
        // Reads the bid from the server's join_list rather than from the UI, so an assertion sees
        // what the tapped button actually changed.
        JsonArray joins = post("Task.Info", "token", token(), "task_id", PLC_TASK).getAsJsonObject("data").getAsJsonArray("join_list");
        for (int i = 0; i < joins.size(); i++) {
            if (joins.get(i).getAsJsonObject().get("bid_id").getAsString().equals(bidId)) return joins.get(i).getAsJsonObject();
        }
        throw new AssertionError("no bid " + bidId);
    }

    public static String token() {
        return App.getUsers(RuntimeEnvironment.getApplication()).getToken();
    }

    @Test
    public void listShowsTheRequirementsAsTabs() {
        MyTaskActivity tasks = openMyTasks();
        final RecyclerView strip = tasks.findViewById(R.id.topRecle);
        waitFor("the strip", () -> strip.getAdapter().getItemCount() == 4);
        assertTrue(texts(strip).containsAll(Arrays.asList("需求1", "需求2", "需求3", "需求4")));
    }

    @Test
    public void requirementShowsItsBidsAndRefreshesOnceADay() {
        View page = openPlcPage(openMyTasks());
        assertTrue(texts(page).containsAll(Arrays.asList("包装产线PLC控制系统升级", "上海启衡自动化工程有限公司",
                "李明(自动化高级工程师)", "苏州恒信项目咨询有限公司", "PLC控制系统编程", "让他发合同", "合作进度")));

        page.findViewById(R.id.refresh_btn).performClick();
        // The refresh request is asynchronous; its success shows only as this toast.
        waitFor("the refresh", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject again = post("Task.Refresh", "token", token(), "task_id", PLC_TASK);
        // A second refresh of the same requirement right after the first is answered with code
        // 409, the once-a-day rule.
        assertEquals(409, again.get("code").getAsInt());
        // After the refresh, the requirement's base reports is_fresh as 0.
        assertEquals(0, post("Task.Info", "token", token(), "task_id", PLC_TASK).getAsJsonObject("data")
                .getAsJsonObject("base").get("is_fresh").getAsInt());
    }

    @Test
    public void askingForAContractAndExchangingCardsChangeTheBids() {
        final View page = openPlcPage(openMyTasks());
        clickText(page, "让他发合同");
        // The button disappears from the bid row once the request has completed, which marks the
        // end of the call.
        waitFor("the contract asked", () -> !texts(page).contains("让他发合同"));
        assertEquals(1, bid("6001").get("ask_contract").getAsInt());

        clickText(page, "交换名片");
        waitFor("the cards exchanged", () -> !texts(page).contains("交换名片"));
        // Exchanging cards sets bid 6002's status to 1 on the server.
        assertEquals(1, bid("6002").get("status").getAsInt());
    }

    @Test
    public void aBidsProgressOpensItsOrder() {
        MyTaskActivity tasks = openMyTasks();
        View page = openPlcPage(tasks);
        clickText(page, "合作进度");
        // The progress link starts FundtInfoActivity for bid 5013, carrying the bid id as an
        // extra.
        Intent order = shadowOf(tasks).getNextStartedActivity();
        assertEquals(FundtInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5013", order.getStringExtra("bid_id"));
    }

    @Test
    public void aVideoAttachmentPlaysInShowVideo() {
        MyTaskActivity tasks = openMyTasks();
        View page = openPlcPage(tasks);
        // Position 1 of the page's attachment list is the video attachment in the seed.
        tap((RecyclerView) page.findViewById(R.id.recle_page), 1);
        Intent video = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/api/oss/seed/video_task13.mp4"));
        ShowVideoActivity show = Robolectric.buildActivity(ShowVideoActivity.class, video).setup().get();
        // The VideoView of the started screen is handed exactly the URL the intent carried.
        assertEquals(video.getStringExtra("url"), shadowOf((VideoView) show.findViewById(R.id.video_view)).getVideoURIString());
    }
}
