/*
 * Follows a refund request from an order's detail row through DepositRefundActivity, its reason
 * picker and an SMS code. It then checks the stored order and the figures on
 * DepositRefundInfoActivity. A second case builds DepositRefundActivity directly to check how the
 * amount field filters typed and pasted text. A replaced selection is kept, and any text that
 * would put a second dot in the field is dropped whole.
 */
package com.fenvoro.fenvoro.ui.deposit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.deposit.dialog.RefundReasonDialogActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.fund.OrderScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositRefundActivityTest extends OrderScreens {

    @Test
    public void aRefundWithAReasonAndAnAmountUpToTheEscrowIsShownOnItsPage() {
        FundtInfoActivity detail = openOrder("13800000001", "5010");
        RecyclerView list = detail.findViewById(R.id.myRecle);
        // Row 3 of the detail list carries the action that opens the refund form.
        row(list, 3).findViewById(R.id.status_cando_txt).performClick();
        DepositRefundActivity refund = follow(detail, DepositRefundActivity.class);
        // The escrow handed to the form, 10000, is the cap the amount is checked against below.
        assertEquals(10000f, started.getFloatExtra("tgMoeny", 0), 0);

        click(refund, R.id.select_txt);
        RefundReasonDialogActivity reasons = follow(refund, RefundReasonDialogActivity.class);
        LinearLayout rows = reasons.findViewById(R.id.add_lay);
        waitFor("the reasons", () -> rows.getChildCount() == 5);
        // This is the second of the five reasons, which the info screen later shows as 服务质量不达标.
        rows.getChildAt(1).performClick();
        shadowOf(refund).receiveResult(started, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());

        EditText amount = refund.findViewById(R.id.input_price);
        // 12000 is over the 10000 escrow, so the field is emptied and a toast explains why.
        amount.setText("12000");
        assertEquals("", amount.getText().toString());
        assertEquals("退款金额需少于平台托管资金余额", lastToast());
        amount.setText("6000.5");
        ((EditText) refund.findViewById(R.id.input_edit)).setText("方案深度不够。");
        // The current code is kept so the wait below can tell when a new code has been sent.
        String login = server.smsCode("13800000001");
        click(refund, R.id.send_code_txt);
        waitFor("the code", () -> !server.smsCode("13800000001").equals(login));
        ((EditText) refund.findViewById(R.id.input_edit_code)).setText(server.smsCode("13800000001"));
        click(refund, R.id.apply_btn);
        waitFor("the request", refund::isFinishing);
        assertEquals(5, order("5010").get("status").getAsInt());
        assertEquals(5, stageStatus("5010", 0));

        DepositRefundInfoActivity info = follow(refund, DepositRefundInfoActivity.class);
        TextView asked = info.findViewById(R.id.apply_price);
        // The amount is shown with two decimals, so 6000.5 becomes ¥6000.50.
        waitFor("the refund", () -> "¥6000.50".equals(asked.getText().toString()));
        assertEquals("服务质量不达标", ((TextView) info.findViewById(R.id.A_reasion)).getText().toString());
        // The amount left to pay out: 10000 − 6000.50 = 3999.50.
        assertEquals("¥3999.50", ((TextView) info.findViewById(R.id.pay_price)).getText().toString());
        assertEquals("等待乙方回应", ((TextView) info.findViewById(R.id.submit_txt)).getText().toString());
    }

    @Test
    public void theAmountReplacesASelectionAndNeverHoldsTwoDots() {
        login("13800000001");
        DepositRefundActivity refund = Robolectric.buildActivity(DepositRefundActivity.class,
                new Intent().putExtra("tgMoeny", 10000f).putExtra("bid_id", "5010")).setup().get();
        EditText amount = refund.findViewById(R.id.input_price);
        amount.setText("60");
        // Replacing the selected 60 with 7 is accepted, leaving just 7.
        amount.getText().replace(0, 2, "7");
        assertEquals("7", amount.getText().toString());

        amount.getText().append(".");
        // Deleting the 7 from "7." leaves a lone dot, which the filter keeps.
        amount.getText().delete(0, 1);
        assertEquals(".", amount.getText().toString());

        amount.setText("5");
        // "51.2.3" would hold two dots, so the whole paste is dropped and 5 stays.
        amount.getText().append("1.2.3");
        assertEquals("5", amount.getText().toString());
        amount.getText().append(".");
        // "5.1.2" would hold a second dot, so "1.2" is dropped whole rather than cut at the dot.
        amount.getText().append("1.2");
        assertEquals("5.", amount.getText().toString());
    }
}
