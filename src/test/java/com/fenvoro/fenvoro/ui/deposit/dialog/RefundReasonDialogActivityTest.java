/*
 * Checks that choosing a refund reason finishes the dialog, and that once the activity is
 * destroyed it is no longer registered with the default EventBus.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.content.Intent;
import android.widget.LinearLayout;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefundReasonDialogActivityTest extends AppTest {

    @Test
    public void aChosenReasonClosesTheDialogAndItHearsNoMoreEvents() {
        login("13800000001");
        ActivityController<RefundReasonDialogActivity> controller = Robolectric.buildActivity(
                RefundReasonDialogActivity.class, new Intent().putExtra("select", -1)).setup();
        RefundReasonDialogActivity reasons = controller.get();
        LinearLayout rows = reasons.findViewById(R.id.add_lay);
        // The reasons load asynchronously, so the test waits for all five rows before tapping row
        // 1.
        waitFor("the reasons", () -> rows.getChildCount() == 5);
        rows.getChildAt(1).performClick();
        assertTrue(reasons.isFinishing());

        // Finishing alone does not run the rest of the lifecycle here, so the controller drives
        // pause, stop and destroy. The EventBus registration is checked only after destroy.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(reasons));
    }
}
