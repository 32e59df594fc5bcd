/*
 * Covers the login screen reached from the launcher with nobody logged in. The tests cover sending
 * and using an SMS code, the input checks made before any request, a wrong code, and a new user
 * completing three profile steps up to the privacy agreement. They also cover the agreement link
 * and calling support. logIn fills in the code that the test server recorded for the phone and
 * returns the activity the login started. open() checks that activity's class before building it.
 */
package com.fenvoro.fenvoro.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.login.completeinfo.CompleteInfoStpOneActivity;
import com.fenvoro.fenvoro.ui.login.completeinfo.CompleteInfoStpThreeActivity;
import com.fenvoro.fenvoro.ui.login.completeinfo.CompleteInfoStpTwoActivity;
import com.fenvoro.fenvoro.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /** The launcher with nobody logged in, followed to the login screen. */
    private LoginActivity openLogin() {
        // With nobody logged in, the launcher's next started activity is the login screen, which
        // is then built from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Sends the SMS code through the captcha and logs in with what the server sent. */
    private Intent logIn(final LoginActivity login, final String phone) {
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        // The wait needs both a recorded code and the success toast, so the code read below exists
        // and the screen has handled the answer.
        login.findViewById(R.id.send_sms).performClick();
        waitFor("the SMS code", () -> server.smsCode(phone) != null && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the button's label has changed to a countdown ending in 秒.
        assertTrue(((TextView) login.findViewById(R.id.send_sms)).getText().toString().endsWith("秒"));
        ((EditText) login.findViewById(R.id.sms_edit)).setText(server.smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the screen; the activity it started shows whether the user
        // goes to the tabs or to profile completion.
        waitFor("the login", login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Checks the intent's target class first, so an unexpected next screen fails here with both
     * class names shown.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theCodeTheServerSentLogsInAndReachesTheTabs() {
        // Stores the agreed flag up front, the same flag the new-user test sees set only after the
        // privacy page.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isAgreeProtocol", true);
        Intent next = logIn(openLogin(), "13800000001");

        // The logged-in user's mobile is read back from what the app stored.
        assertEquals("13800000001", App.getUsers(RuntimeEnvironment.getApplication()).getMobile());
        MainActivity main = open(MainActivity.class, next);
        // The tab bar of the started home screen must contain the 资金托管 tab.
        assertTrue(texts(main.findViewById(R.id.bottom_tab_bar)).contains("资金托管"));
    }

    @Test
    public void aWrongCodeStaysOnLoginWithTheServersMessage() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.sms_edit)).setText("000000");

        // No code was sent here, so the server has no matching code and refuses 000000.
        login.findViewById(R.id.login_btn).performClick();

        waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves no token stored.
        assertNull(App.getUsers(login).getToken());
    }

    @Test
    public void theScreenChecksThePhoneAndTheCodeBeforeAsking() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_btn).performClick();
        // An empty phone number is rejected before anything else.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        // Runs pending main-thread work so the next check reads the toast of the click that
        // follows.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("1380000");
        login.findViewById(R.id.send_sms).performClick();
        // A seven-digit number fails the format check.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        // The server has no code recorded for the number, so none of these checks sent a request.
        assertNull(server.smsCode("13800000001"));
    }

    @Test
    public void aNewUserCompletesTheThreeStepsAndAgrees() {
        // The number 13900000009 logs in as a user who still has to complete the profile, so step
        // one opens instead of the tabs.
        CompleteInfoStpOneActivity one = open(CompleteInfoStpOneActivity.class, logIn(openLogin(), "13900000009"));
        ((EditText) one.findViewById(R.id.input_name)).setText("李明");
        ((EditText) one.findViewById(R.id.input_company)).setText("常州明德环保有限公司");
        one.findViewById(R.id.select_location).performClick();
        // Confirms the location dialog with whatever it offers by default.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        one.findViewById(R.id.sure_btn).performClick();
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // takes on the next line.
        waitFor("step two", () -> shadowOf(one).peekNextStartedActivity() != null);

        CompleteInfoStpTwoActivity two = open(CompleteInfoStpTwoActivity.class, shadowOf(one).getNextStartedActivity());
        final RecyclerView top = two.findViewById(R.id.myRecle1);
        RecyclerView bottom = two.findViewById(R.id.myRecle2);
        waitFor("the categories", () -> top.getAdapter().getItemCount() > 0);
        // Picks the first category in the top list and then the first item of the bottom list.
        tap(top, 0);
        tap(bottom, 0);
        two.findViewById(R.id.sure_btn).performClick();
        waitFor("step three", () -> shadowOf(two).peekNextStartedActivity() != null);

        CompleteInfoStpThreeActivity three = open(CompleteInfoStpThreeActivity.class, shadowOf(two).getNextStartedActivity());
        RecyclerView choices = three.findViewById(R.id.myRecle1);
        tap(choices, 0);
        three.findViewById(R.id.sure_btn).performClick();
        waitFor("the agreement", three::isFinishing);
        // Finishing the last step also finishes the first two steps.
        assertTrue(one.isFinishing() && two.isFinishing());

        Intent agreement = shadowOf(three).getNextStartedActivity();
        // The agreement screen is opened with "from" set to 7 and shows the privacy page.
        assertEquals(7, agreement.getIntExtra("from", 0));
        ShowWebActivity web = open(ShowWebActivity.class, agreement);
        waitFor("the privacy page", () -> "大学仕网用户隐私协议".equals(((TextView) web.findViewById(R.id.title_text)).getText().toString()));
        // The left button on the privacy page stores the agreed flag and starts the home screen.
        web.findViewById(R.id.tv_left_button).performClick();
        assertTrue(SPUtils.getBoolean(web, "isAgreeProtocol", false));
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Logging in again shows the server no longer asks this user to complete the profile.
        assertEquals(0, login("13900000009").getNeed_complete());
    }

    @Test
    public void theAgreementLinkShowsTheUserAgreement() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.jump_h5).performClick();

        Intent link = shadowOf(login).getNextStartedActivity();
        // The default of -1 makes a missing extra fail, since the expected value is 0.
        assertEquals(0, link.getIntExtra("from", -1));
        final ShowWebActivity web = open(ShowWebActivity.class, link);
        waitFor("the agreement", () -> "大学仕网用户注册协议".equals(((TextView) web.findViewById(R.id.title_text)).getText().toString()));
        // The page's WebView is the first child of frame_Container; its last loaded URL must end
        // with the user-agreement path.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.frame_Container)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/api/page/user_agreement"));
    }

    @Test
    public void callSupportDialsTheServiceNumber() {
        // Granting CALL_PHONE beforehand lets the dialog's 呼叫 button start an ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity login = openLogin();
        login.findViewById(R.id.call_txt).performClick();

        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");

        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
