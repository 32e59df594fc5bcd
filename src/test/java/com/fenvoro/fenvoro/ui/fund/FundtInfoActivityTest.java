/*
 * Tests the escrow order detail screen, each test opening it through openOrder, which logs in and
 * taps the order in the orders tab. Each test then checks the screen and, through order and
 * stageStatus, what the server holds afterwards. Together they cover the right button each bid
 * state shows, the waiting dialog of a stage in work, signing the contract through the web page's
 * JavaScript bridge, and cancelling with the SMS code.
 */
package com.fenvoro.fenvoro.ui.fund;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FundtInfoActivityTest extends OrderScreens {

    @Test
    public void theDetailShowsTheButtonItsStateCallsForAndOpensTheShop() {
        // For order 5011 the right button reads "资金托管" and the cancel text is on the screen.
        FundtInfoActivity detail = openOrder("13800000001", "5011");
        TextView button = detail.findViewById(R.id.right_btn);
        assertEquals("资金托管", button.getText().toString());
        assertTrue(shows(detail, "取消订单"));
        assertEquals("杭州谱析检测技术有限公司", ((TextView) detail.findViewById(R.id.company_name)).getText().toString());

        // The company name is clickable and starts ShopInfoActivity with shopId "13".
        click(detail, R.id.company_name);
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("13", shop.getStringExtra("shopId"));

        // Maps each bid_id to the right-button text its state shows; LinkedHashMap keeps the
        // states in the order they were put in.
        Map<String, String> buttons = new LinkedHashMap<>();
        buttons.put("5012", "签署合同");
        buttons.put("5009", "验收付款");
        buttons.put("5008", "评价");
        buttons.put("5007", "查看退款");
        for (Map.Entry<String, String> state : buttons.entrySet()) {
            // These details are built straight from an intent holding only bid_id, after the login
            // done by openOrder above.
            FundtInfoActivity other = Robolectric.buildActivity(FundtInfoActivity.class,
                    new Intent().putExtra("bid_id", state.getKey())).setup().get();
            TextView right = other.findViewById(R.id.right_btn);
            // The label lets waitFor report the expected text if the button never reaches it.
            waitFor(state.getValue(), () -> state.getValue().equals(right.getText().toString()));
            // None of these four states shows the cancel text.
            assertFalse(shows(other, "取消订单"));
        }
    }

    @Test
    public void aStageStillInWorkAsksToWaitForTheAcceptanceRequest() {
        FundtInfoActivity detail = openOrder("13800000001", "5010");
        click(detail, R.id.right_btn);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请等待供方发起验收申请"));
        // After the tap the server's first stage of 5010 reads status 2.
        assertEquals(2, stageStatus("5010", 0));
    }

    @Test
    public void signingTheContractMovesTheOrderOn() throws Exception {
        FundtInfoActivity detail = openOrder("13800000001", "5012");
        click(detail, R.id.right_btn);
        ShowWebActivity contract = follow(detail, ShowWebActivity.class);
        assertEquals(1, started.getIntExtra("from", 0));
        assertTrue(started.getStringExtra("agreementUrl").endsWith("page/contract?bid_id=5012"));

        ViewGroup frame = contract.findViewById(R.id.frame_Container);
        // The web view is the first child of frame_Container, and its bridge is registered under
        // the name "contact". Agree is found by reflection and made accessible because the
        // bridge's class is not visible to the test.
        Object js = shadowOf((WebView) frame.getChildAt(0)).getJavascriptInterface("contact");
        Method agree = js.getClass().getMethod("Agree", String.class);
        agree.setAccessible(true);
        agree.invoke(js, "13912340011");
        // The page finishes itself once the signature is done, so waitFor polls isFinishing.
        waitFor("the signature", contract::isFinishing);

        assertEquals(3, order("5012").get("status").getAsInt());
        // onRefresh reloads the detail, after which the button changes to the escrow label.
        detail.onRefresh();
        TextView button = detail.findViewById(R.id.right_btn);
        waitFor("the escrow button", () -> "资金托管".equals(button.getText().toString()));
    }

    @Test
    public void cancellingWithTheSentCodeClosesTheOrderAndAWrongCodeIsRefused() {
        FundtInfoActivity detail = openOrder("13800000001", "5011");
        cancelFooter(detail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.send_sms).performClick();
        waitFor("the code", () -> server.smsCode("13912340013") != null);
        String code = server.smsCode("13912340013");

        ((EditText) dialog.findViewById(R.id.sms_edit)).setText(code.equals("123456") ? "654321" : "123456");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // The refused code leaves the server status at 3.
        assertEquals(3, order("5011").get("status").getAsInt());

        // The dialog is looked up again after reopening, and the code sent the first time is typed
        // with no new send.
        cancelFooter(detail).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sms_edit)).setText(code);
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor("the closed order", () -> shows(detail, "您已关闭订单。"));
        assertEquals(8, order("5011").get("status").getAsInt());
        // Closing sets the order to 8 and its first stage to 7.
        assertEquals(7, stageStatus("5011", 0));
    }

    /** The list's footer row that cancels the order (the whole row takes the click, not its text). */
    private static View cancelFooter(FundtInfoActivity detail) {
        // The footer is the adapter's last item, scrolled into view by row; found.get(0) throws if
        // its text is missing.
        RecyclerView list = detail.findViewById(R.id.myRecle);
        View footer = row(list, list.getAdapter().getItemCount() - 1);
        ArrayList<View> found = new ArrayList<>();
        footer.findViewsWithText(found, "取消订单", View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }
}
