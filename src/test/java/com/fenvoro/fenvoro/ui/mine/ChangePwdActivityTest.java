/*
 * Changes the password from the edit-info screen. A fresh SMS code for the logged-in number opens
 * SetPwdActivity, and two matching entries store the password on the test server. A wrong code
 * keeps the screen open, and the server then refuses to set a password. Screens are reached with
 * the MineScreens helpers openFromMine and follow; server state is read with serverUser and field.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.os.Looper;
import android.widget.EditText;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.mine.edit.ChangePwdActivity;
import com.fenvoro.fenvoro.ui.mine.edit.EditInfoActivity;
import com.fenvoro.fenvoro.ui.mine.edit.SetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest extends MineScreens {

    private ChangePwdActivity openChangePwd() {
        login("13800000001");
        EditInfoActivity edit = openFromMine(R.id.mine_info, EditInfoActivity.class);
        edit.findViewById(R.id.change_pwd).performClick();
        return follow(edit, ChangePwdActivity.class);
    }

    @Test
    public void theSentCodeOpensSetPwdAndTheNewPasswordIsStored() throws Exception {
        final ChangePwdActivity change = openChangePwd();
        // The phone field is prefilled with the logged-in number.
        assertEquals("13800000001", ((EditText) change.findViewById(R.id.phone_edit)).getText().toString());
        // The login left its own code on record: wait for the one this screen sends.
        final String login = server.smsCode("13800000001");
        change.findViewById(R.id.send_sms).performClick();
        // The wait ends only once the recorded code differs from the one left by the login.
        waitFor("the SMS code", () -> !server.smsCode("13800000001").equals(login));
        ((EditText) change.findViewById(R.id.sms_edit)).setText(server.smsCode("13800000001"));
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.login_btn).performClick();
        waitFor("the check", change::isFinishing);

        final SetPwdActivity set = follow(change, SetPwdActivity.class);
        ((EditText) set.findViewById(R.id.pwd_edit)).setText("abc12345");
        ((EditText) set.findViewById(R.id.repwd_edit)).setText("abc1234");
        set.findViewById(R.id.sure_btn).performClick();
        // The mismatch is refused on the device with a toast before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) set.findViewById(R.id.repwd_edit)).setText("abc12345");
        set.findViewById(R.id.sure_btn).performClick();
        waitFor("the new password", set::isFinishing);
        // The server's user record now holds the new password.
        assertEquals("abc12345", field(serverUser("13800000001"), "password"));
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordStaysUnset() throws Exception {
        ChangePwdActivity change = openChangePwd();
        // The login left its own code on record: wait for the one this screen sends.
        final String login = server.smsCode("13800000001");
        change.findViewById(R.id.send_sms).performClick();
        waitFor("the SMS code", () -> !server.smsCode("13800000001").equals(login));
        ((EditText) change.findViewById(R.id.sms_edit)).setText("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.login_btn).performClick();

        waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());
        // Without an accepted code the server refuses a new password.
        String token = App.getUsers(change).getToken();
        // A direct call to User.SetPwd with the user's token gets code 403, since no code was
        // accepted.
        assertEquals(403, post("User.SetPwd", "token", token, "password", "abc12345").get("code").getAsInt());
        // The server's password stays the empty string it had before.
        assertEquals("", field(serverUser("13800000001"), "password"));
    }
}
