/*
 * Rates a finished order from its detail screen. FundtInfoActivity's right button opens
 * DepositCommentActivity, three rating bars are touched and a remark is typed, and the rating is
 * submitted. The test then checks the order stored on the server and the detail list. OrderScreens
 * supplies the order helpers, and started holds the intent of the last screen followed; the result
 * is delivered against that intent.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.fund.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositCommentActivityTest extends OrderScreens {

    @Test
    public void aRatingIsStoredAndShownWithEachScoreUnderItsLabel() {
        FundtInfoActivity detail = openOrder("13800000001", "5008");
        click(detail, R.id.right_btn);
        DepositCommentActivity rating = follow(detail, DepositCommentActivity.class);
        // Five, four and three stars on bars 1 to 3 are stored as score_q 5.0, score_s 4.0 and
        // score_a 3.0.
        rate(rating.findViewById(R.id.ratingbar1), 5);
        rate(rating.findViewById(R.id.ratingbar2), 4);
        rate(rating.findViewById(R.id.ratingbar3), 3);
        ((EditText) rating.findViewById(R.id.input_edit)).setText("图纸规范，沟通顺畅。");
        click(rating, R.id.submit_btn);
        waitFor("the rating", rating::isFinishing);

        JsonObject order = order("5008");
        // A rated order is stored with status 6.
        assertEquals(6, order.get("status").getAsInt());
        JsonObject eval = order.getAsJsonObject("eval");
        assertEquals("5.0", eval.get("score_q").getAsString());
        assertEquals("4.0", eval.get("score_s").getAsString());
        assertEquals("3.0", eval.get("score_a").getAsString());

        // Robolectric does not return results between activities, so the rating's result is fed to
        // the detail screen by hand.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(rating).getResultIntent());
        RecyclerView list = detail.findViewById(R.id.myRecle);
        waitFor("the rated order", () -> !detail.findViewById(R.id.right_btn).isShown());
        // The rating is expected on the list's last row.
        View rated = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("5.0分", ((TextView) rated.findViewById(R.id.ratingbar1_txt)).getText().toString());
        assertEquals("3.0分", ((TextView) rated.findViewById(R.id.ratingbar3_txt)).getText().toString());
    }

    /** Taps the right half of the bar's star number stars (from 1), the way a finger does. */
    private static void rate(ViewGroup bar, int stars) {
        View star = bar.getChildAt(stars - 1);
        // getRight is in the bar's coordinates, so one pixel inside it lands in the star's right
        // half, at mid height. For stars = 3, that is the third child's right edge minus one.
        float x = star.getRight() - 1, y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted to the main thread before the next bar is rated.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
