/*
 * Drives the payment dialog of order 5011 through its Alipay and company-account paths. It checks
 * the dialog's text, its toasts and the order's state as the server reports it. Every test except
 * the last starts from openPayment, which opens the order detail and follows its pay button. The
 * company-account path passes intents between three screens: the dialog, the method chooser and
 * the account screen. Each screen's result is fed back by hand with receiveResult, using the
 * intent that started it. The failure cases switch one server call to fail before the tap and
 * check that the screen stays usable.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.deposit.PublicAccountActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.ui.fund.OrderScreens;
import com.google.gson.JsonArray;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositPayDialogActivityTest extends OrderScreens {

    @Test
    public void alipayLeavesTheOrderUnpaidAndSaysSo() {
        DepositPayDialogActivity pay = openPayment();
        assertEquals("¥8000.00", ((TextView) pay.findViewById(R.id.price_txt)).getText().toString());

        click(pay, R.id.pay_btn);
        // The answer arrives asynchronously, so the toast is polled for rather than read at once.
        // The stage then still has status 1 and the dialog stays open.
        waitFor("Alipay's answer", () -> "取消支付".equals(lastToast()));
        assertEquals(1, stageStatus("5011", 0));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void theCompanyAccountUploadsTwoReceiptsAndTheOrderWaitsForTheCheck() throws Exception {
        DepositPayDialogActivity pay = openPayment();
        click(pay, R.id.click_sel);
        SelectPayDialogActivity methods = follow(pay, SelectPayDialogActivity.class);
        // The chooser is asked to mark position 1 as current. Its intent is kept in chooser before
        // the row tap so the result can be routed back to the request that opened it.
        assertEquals(1, started.getIntExtra("selectPosition", 0));
        Intent chooser = started;
        ((LinearLayout) methods.findViewById(R.id.add_lay)).getChildAt(1).performClick();
        shadowOf(pay).receiveResult(chooser, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        assertEquals("对公账号", ((TextView) pay.findViewById(R.id.select_pay)).getText().toString());

        click(pay, R.id.pay_btn);
        PublicAccountActivity account = follow(pay, PublicAccountActivity.class);
        // The order id reaches the account screen as the agreeId extra. The intent is kept so the
        // account screen's result can be delivered back to the dialog later.
        assertEquals("5011", started.getStringExtra("agreeId"));
        Intent toAccount = started;
        pickReceipts(account, 2);

        click(account, R.id.sumit_btn);
        waitFor("the receipts", account::isFinishing);
        assertEquals("付款回单已提交,请等待平台审核", lastToast());
        JsonArray receipts = order("5011").getAsJsonArray("stages").get(0).getAsJsonObject().getAsJsonArray("receipts");
        assertEquals(2, receipts.size());
        assertEquals(1, stageStatus("5011", 0));
        // While the receipts await the check, the order can't be closed.
        post("User.SendSms", "mob", "13912340013");
        assertEquals("订单已托管资金,不能关闭", post("Desk.CancelOrder", "token", App.getUsers(pay).getToken(),
                "bid_id", "5011", "code", server.smsCode("13912340013")).get("msg").getAsString());
        // The refused close leaves the order's status at 3.
        assertEquals(3, order("5011").get("status").getAsInt());

        // The dialog finishes only once the account screen's OK result is delivered to it.
        shadowOf(pay).receiveResult(toAccount, Activity.RESULT_OK, shadowOf(account).getResultIntent());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aBrokenAlipayOrderLeavesTheDialogOpen() {
        DepositPayDialogActivity pay = openPayment();
        server.fail("Desk.Pay", true);
        click(pay, R.id.pay_btn);
        // Instead of waiting for a toast, the test waits until OkHttp has no running calls. It
        // then drains the main looper so the failure callback has run before the check.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("Alipay's order", () -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFailedReceiptUploadCanBeSubmittedAgain() throws Exception {
        login("13800000001");
        PublicAccountActivity account = Robolectric.buildActivity(PublicAccountActivity.class,
                new Intent().putExtra("agreeId", "5011")).setup().get();
        pickReceipts(account, 1);
        // The upload is set to fail after the picture is picked. The loop below taps submit twice.
        server.fail("Upload.Pic", true);
        for (int tap = 0; tap < 2; tap++) {
            // Resetting the toasts each round makes the second wait pass only on a new toast,
            // which shows the button still accepts a second submit.
            ShadowToast.reset();
            click(account, R.id.sumit_btn);
            waitFor("the failed upload", () -> "服务器异常".equals(lastToast()));
        }
    }

    /** Opens order 5011, signed with its one stage unpaid, and its payment dialog. */
    private DepositPayDialogActivity openPayment() {
        // openOrder logs in with this phone and opens the detail of order 5011.
        FundtInfoActivity detail = openOrder("13800000001", "5011");
        click(detail, R.id.right_btn);
        return follow(detail, DepositPayDialogActivity.class);
    }

    /** Picks that many receipts from the album on the company-account screen. */
    private static void pickReceipts(PublicAccountActivity account, int count) throws Exception {
        RecyclerView pictures = account.findViewById(R.id.recyclerView);
        // Tapping row 0 opens the dialog of picture sources, where the album entry is chosen.
        row(pictures, 0).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent picker = shadowOf(account).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) picked.add(receipt(account, "receipt" + i + ".png"));
        // The picked items come back under the picker's own result code and extra, as the grid
        // screen hands them over.
        shadowOf(account).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
    }

    /** A small picture file, as the picker hands it back. */
    private static ImageItem receipt(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 60 PNG is written to the cache dir, so the upload has an actual file at
            // item.path to read.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }
}
