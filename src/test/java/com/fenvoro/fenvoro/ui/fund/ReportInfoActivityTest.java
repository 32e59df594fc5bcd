/*
 * Tests the agreement screen, which is reached as the user does through ParticipantsFragmentTest's
 * helpers, from a requirement's bid chooser. Each test checks the left or right button label an
 * order's state gives, then what the tap starts. Tests on order 5012 first sign its contract on
 * the server through signPlatingContract, which changes the buttons it offers.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundActivity;
import com.fenvoro.fenvoro.ui.deposit.dialog.DepositPayDialogActivity;
import com.fenvoro.fenvoro.ui.home.ChooseExpertActivity;
import com.fenvoro.fenvoro.ui.home.ParticipantsFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Each agreement is opened from "查看进度" of its bid in 挑选服务商 of a requirement in "我的需求". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReportInfoActivityTest extends OrderScreens {
    /** The VOCs requirement, fourth: its one bid's order 5010 holds its first stage in escrow. */
    private static final String VOCS_TASK = "20240805010";

    /**
     * strip selects the requirement list's tab in openChooser, and the list only has to hold one
     * bid. The labels arrive after the order loads, so the screen is returned only once right_txt
     * has text.
     */
    private ReportInfoActivity openAgreement(int strip, String taskId) {
        ChooseExpertActivity chooser = ParticipantsFragmentTest.openChooser(strip, taskId);
        RecyclerView bids = ParticipantsFragmentTest.bidders(chooser, taskId, 1);
        ParticipantsFragmentTest.child(bids, 0, R.id.trust_btn).performClick();
        ReportInfoActivity agreement = follow(chooser, ReportInfoActivity.class);
        waitFor("the agreement", () -> text(agreement, R.id.right_txt).length() > 0);
        return agreement;
    }

    /** Signs the contract of order 5012 (electroplating, third), so its two stages wait for escrow. */
    private static void signPlatingContract() {
        // Logging in first gives the token, and the contract is signed by posting to the server,
        // not through the screen. The 200 check makes a failed sign stop the test here.
        login("13800000001");
        String token = App.getUsers(RuntimeEnvironment.getApplication()).getToken();
        assertEquals(200, post("Desk.SignAgreement", "token", token, "bid_id", "5012").get("code").getAsInt());
    }

    /**
     * Reads the text of the given TextView on the agreement screen.
     */
    private static String text(ReportInfoActivity agreement, int id) {
        return ((TextView) agreement.findViewById(id)).getText().toString();
    }

    @Test
    public void refundOpensWithTheOrdersBidAndTheEscrowedMoney() {
        // Order 5010 offers "退款" on the left.
        ReportInfoActivity agreement = openAgreement(3, VOCS_TASK);
        assertEquals("退款", text(agreement, R.id.left_txt));
        click(agreement, R.id.left_btn);
        follow(agreement, DepositRefundActivity.class);
        assertEquals("5010", started.getStringExtra("bid_id"));
        // The escrowed money goes as the float extra tgMoeny; a delta of 0 demands exactly 10000.
        assertEquals(10000f, started.getFloatExtra("tgMoeny", 0), 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void payOpensWithTheFirstStageWaitingForEscrow() {
        // After signing, the right button offers "托管资金".
        signPlatingContract();
        ReportInfoActivity agreement = openAgreement(2, ParticipantsFragmentTest.PLATING_TASK);
        assertEquals("托管资金", text(agreement, R.id.right_txt));
        click(agreement, R.id.right_btn);
        DepositPayDialogActivity pay = follow(agreement, DepositPayDialogActivity.class);
        assertEquals("5012", started.getStringExtra("agreeId"));
        // The stages waiting for escrow arrive as the serializable extra WaitingReport, whose
        // first stage is 50121. The pay dialog shows 30000 with a ¥ sign and two decimals.
        List<FundInfoBean.StagesBean> stages = (List<FundInfoBean.StagesBean>) started.getSerializableExtra("WaitingReport");
        assertEquals("50121", stages.get(0).getStage_id());
        assertEquals("¥30000.00", ((TextView) pay.findViewById(R.id.price_txt)).getText().toString());
    }

    @Test
    public void cancelAsksForTheCodeSentToTheProviderAndClosesTheOrder() {
        // After signing, the left button offers cancelling, and the code goes to the provider's
        // phone, not the user's.
        signPlatingContract();
        ReportInfoActivity agreement = openAgreement(2, ParticipantsFragmentTest.PLATING_TASK);
        assertEquals("取消订单", text(agreement, R.id.left_txt));
        click(agreement, R.id.left_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.send_sms).performClick();
        waitFor("the code", () -> server.smsCode("13912340011") != null);

        ((EditText) dialog.findViewById(R.id.sms_edit)).setText(server.smsCode("13912340011"));
        dialog.findViewById(R.id.sure_btn).performClick();
        // The closing is checked on the server, by waiting until the order's status reads 8.
        waitFor("the closed order", () -> order("5012").get("status").getAsInt() == 8);
    }
}
