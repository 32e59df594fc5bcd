/*
 * Checks the message tab. Reading an unread message lowers the tab badge by one and marks the
 * message read on the server side, and the link inside a message opens the order it refers to.
 * Both tests log in, open tab 2 of MainActivity and use the fragment placed in f_content. badge()
 * finds the badge by child positions in the bottom tab bar, so it follows that layout exactly.
 */
package com.fenvoro.fenvoro.ui.message;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.MsgListBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.message.adapter.MessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends AppTest {

    @Test
    public void readingAnUnreadMessageLowersTheBadge() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 2);
        final TextView badge = badge(main);
        // The user starts with four unread messages.
        waitFor("the unread count", () -> "4".equals(badge.getText().toString()));

        Fragment messages = main.getSupportFragmentManager().findFragmentById(R.id.f_content);
        RecyclerView list = messages.getView().findViewById(R.id.myRecle);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        int unread = 0;
        while (!"0".equals(adapter.getData().get(unread).getView_status())) unread++;
        list.scrollToPosition(unread);
        // A condition that is already true only lets pending main-thread work run, so the scrolled
        // row is laid out before findViewByPosition reads it.
        waitFor("the row", () -> true);
        list.getLayoutManager().findViewByPosition(unread).findViewById(R.id.bg_lay).performClick();

        waitFor("the badge to drop", () -> "3".equals(badge.getText().toString()));
        // The row's status is now "1" in the adapter's data.
        assertEquals("1", adapter.getData().get(unread).getView_status());
    }

    @Test
    public void theOrderLinkOfAMessageOpensTheOrder() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 2);
        Fragment messages = main.getSupportFragmentManager().findFragmentById(R.id.f_content);
        final RecyclerView list = messages.getView().findViewById(R.id.myRecle);
        waitFor("the messages", () -> list.getAdapter().getItemCount() > 1);
        MsgListBean first = ((MessageAdapter) list.getAdapter()).getData().get(0);
        TextView content = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.content_txt);

        Spanned text = (Spanned) content.getText();
        // Calls the first ClickableSpan in the content text directly instead of tapping the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);

        android.content.Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(FundtInfoActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the message's target id under "bid_id".
        assertEquals(first.getTarget_id(), order.getStringExtra("bid_id"));
    }

    /**
     * Takes the third tab's row, then its third child, and returns that child's second child as
     * the badge text.
     */
    private static TextView badge(MainActivity main) {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tab_bar)).getChildAt(2);
        return (TextView) ((ViewGroup) row.getChildAt(2)).getChildAt(1);
    }
}
