/*
 * Checks DepositCodeDialogActivity in the two flows that open it. The first accepts a stage of
 * order 5009 from FundtInfoActivity; the second accepts the provider's proposed refund of order
 * 5015 from DepositRefundInfoActivity. Each case sends an SMS code from the dialog and types it on
 * the dialog's keypad. It then checks the statuses stored on the server and the opening screen
 * once the dialog's result has been delivered back to it.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundInfoActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.fund.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositCodeDialogActivityTest extends OrderScreens {

    @Test
    public void acceptingAStageWithTheCodePaysItOut() {
        FundtInfoActivity detail = openOrder("13800000001", "5009");
        click(detail, R.id.right_btn);
        DepositCodeDialogActivity code = follow(detail, DepositCodeDialogActivity.class);
        // This is the stage handed over as WaitingPay; the acceptance is checked below on stage
        // index 1.
        assertEquals("50092", ((FundInfoBean.StagesBean) started.getSerializableExtra("WaitingPay")).getStage_id());
        assertEquals("¥35000.00", ((TextView) code.findViewById(R.id.price_txt)).getText().toString());

        enterSentCode(code, "13800000001");
        waitFor("the acceptance", code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // Accepting moves both the stage and the whole order to status 4.
        assertEquals(4, stageStatus("5009", 1));
        assertEquals(4, order("5009").get("status").getAsInt());

        // The result is delivered by hand because Robolectric does not return it. The detail
        // screen then offers rating under 评价.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        TextView button = detail.findViewById(R.id.right_btn);
        waitFor("the rating button", () -> "评价".equals(button.getText().toString()));
    }

    @Test
    public void acceptingTheAmountTheProviderProposedSettlesTheRefund() {
        FundtInfoActivity detail = openOrder("13800000003", "5015");
        click(detail, R.id.right_btn);
        DepositRefundInfoActivity refund = follow(detail, DepositRefundInfoActivity.class);
        TextView submit = refund.findViewById(R.id.submit_txt);
        TextView price = refund.findViewById(R.id.apply_price);
        waitFor("the provider's proposal", () -> "¥8000.00".equals(price.getText().toString()));

        click(refund, R.id.submit_btn);
        DepositCodeDialogActivity code = follow(refund, DepositCodeDialogActivity.class);
        // The proposed 8000.00 reaches the dialog as a string under monery.
        assertEquals("8000.00", started.getStringExtra("monery"));
        enterSentCode(code, "13800000003");
        waitFor("the settlement", code::isFinishing);

        // The refund is read straight from the server with the user's token, not from the screen.
        JsonObject settled = post("Refund.Info", "token", App.getUsers(RuntimeEnvironment.getApplication()).getToken(), "bid_id", "5015").getAsJsonObject("data");
        assertEquals(4, settled.get("status").getAsInt());
        // The seller keeps 12000 once the 8000 refund is accepted, and stage 0 moves to status 6.
        assertEquals("12000", settled.get("seller_money").getAsString());
        assertEquals(6, stageStatus("5015", 0));
        shadowOf(refund).receiveResult(started, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        waitFor("the finished refund", () -> "我知道了".equals(submit.getText().toString()));
    }

    /** Sends the code to the phone from the dialog and types it on the dialog's keypad. */
    private static void enterSentCode(DepositCodeDialogActivity code, String phone) {
        // The current code is kept so the wait can tell when the dialog's request has produced a
        // new one.
        String login = server.smsCode(phone);
        click(code, R.id.sendcode_btn);
        waitFor("the code", () -> !server.smsCode(phone).equals(login));
        // The icv view is tapped before any key, and press then enters the new code digit by digit
        // on key_board.
        code.findViewById(R.id.icv).performClick();
        press(code.findViewById(R.id.key_board), server.smsCode(phone));
    }
}
