/*
 * Checks the payment-method chooser on its own, with no login and no server. Opened with position
 * 1, it shows two rows, and tapping the second finishes it with RESULT_OK.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPayDialogActivityTest {

    @Test
    public void choosingTheCompanyAccountReturnsTwo() {
        Intent intent = new Intent().putExtra("selectPosition", 1);
        Activity activity = Robolectric.buildActivity(SelectPayDialogActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.add_lay);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned value is 2 while the tapped row's index is 1. Callers therefore read the
        // result as a method code, not as a row position.
        assertEquals(2, shadow.getResultIntent().getIntExtra("result", 0));
    }
}
