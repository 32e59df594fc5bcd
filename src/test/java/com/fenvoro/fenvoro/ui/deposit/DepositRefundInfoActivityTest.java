/*
 * Checks the editable amount on DepositRefundInfoActivity for order 5015. An inserted digit
 * changes both the shown amount and pay_monery, and a dot is refused as the first character after
 * the ¥ sign.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DepositRefundInfoActivityTest extends AppTest {

    @Test
    public void theChangedAmountIsWhatTheFieldShowsAndStartsWithNoDot() {
        login("13800000003");
        DepositRefundInfoActivity refund = Robolectric.buildActivity(DepositRefundInfoActivity.class,
                new Intent().putExtra("bid_id", "5015")).setup().get();
        EditText amount = refund.findViewById(R.id.apply_monery);
        // The layout shows 提交变更 before anything loads: wait for the proposal's amount.
        waitFor("the provider's proposal", () -> "¥8000.00".equals(amount.getText().toString()));

        // Inserting at index 1, just after the ¥, turns 8000.00 into 18000.00, and pay_monery
        // follows the new figure to 2000.00.
        amount.getText().insert(1, "1");
        assertEquals("¥18000.00", amount.getText().toString());
        assertEquals("2000.00", ((TextView) refund.findViewById(R.id.pay_monery)).getText().toString());

        // Everything after the ¥ is removed, so the appended dot would become the first character
        // of the amount.
        amount.getText().delete(1, amount.length());
        amount.getText().append(".");
        assertEquals("¥", amount.getText().toString());
    }
}
