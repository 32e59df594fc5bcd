/*
 * Drives the profile-edit screen under Robolectric against the test server from AppTest. One test
 * takes a camera photo through the crop step and checks the new avatar on the device, on the
 * server and at its URL. The other logs out and checks what is cleared and which screen comes
 * next.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.login.LoginActivity;
import com.fenvoro.fenvoro.ui.mine.edit.EditInfoActivity;
import com.fenvoro.fenvoro.utils.BGAPhotoPickerUtil;
import com.fenvoro.fenvoro.utils.SPUtils;
import com.fenvoro.fenvoro.utils.TakePhotoUtils;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest extends MineScreens {

    /** Answers the request the screen started last, as the camera or the crop would. */
    private static void answer(Activity activity, int requestCode, String writes) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(writes)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedAndBecomesTheAvatarOnTheServer() throws Exception {
        login("13800000001");
        // Granted up front so that choosing 拍照 is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final EditInfoActivity edit = openFromMine(R.id.mine_info, EditInfoActivity.class);
        assertEquals("王建国", ((TextView) edit.findViewById(R.id.change_name)).getText().toString());
        assertEquals("版本号：1.0", ((TextView) edit.findViewById(R.id.vesion_name)).getText().toString());

        final ImageView shown = edit.findViewById(R.id.show_img);
        // The width check makes sure the view is laid out. before is kept so the later wait can
        // tell the new bitmap from the old one by identity.
        waitFor("the avatar", () -> shown.getDrawable() instanceof BitmapDrawable && shown.getWidth() > 0);
        final Drawable before = shown.getDrawable();

        shown.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        // The camera answer comes first and writes to TakePhotoUtils.mPath plus ".jpg"; the crop
        // answer follows and writes to TakePhotoUtils.cachePath. Each answer takes the next
        // started request, so these two calls must stay in this order.
        answer(edit, 1007, TakePhotoUtils.mPath + ".jpg");
        answer(edit, 3007, TakePhotoUtils.cachePath);

        // The local user's avatar contains "/oss/avatar/" only once the upload has come back, so
        // this waits out the round trip before comparing anything.
        waitFor("the new avatar", () -> App.getUsers(edit).getAvatar().contains("/oss/avatar/"));
        waitFor("the new avatar to show", () -> shown.getDrawable() instanceof BitmapDrawable && shown.getDrawable() != before);
        String avatar = App.getUsers(edit).getAvatar();
        // The server keeps a relative path while the app holds a full URL. A URL ending
        // ".../oss/avatar/a.jpg" gives "avatar/a.jpg" from indexOf, and adding "oss/" in front
        // makes "oss/avatar/a.jpg".
        assertEquals("oss/" + avatar.substring(avatar.indexOf("avatar/")), field(serverUser("13800000001"), "avatar"));
        // A fresh client fetches the URL, so a 200 with a non-empty body shows the server stores
        // and serves the file.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertEquals(200, served.code());
            assertTrue(served.body().bytes().length > 0);
        }
    }

    @Test
    public void logoutUnbindsTheLeavingUsersAliasAndReturnsToLogin() {
        UserBean user = login("13800000001");
        String alias = BGAPhotoPickerUtil.md5("dxueshi", user.getUser_id());
        // Bound here so the final unBindAlias can show that logout removed the binding.
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), alias);
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "isAgreeProtocol", true);
        EditInfoActivity edit = openFromMine(R.id.mine_info, EditInfoActivity.class);

        edit.findViewById(R.id.exit_btn).performClick();
        // The exit button only opens a confirmation; tapping 确定 is what logs out.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(edit.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(App.getUsers(edit).getToken());
        // The default passed here is true, so false comes back only when false was stored. Merely
        // removing the key would fail this check.
        assertFalse(SPUtils.getBoolean(edit, "isAgreeProtocol", true));
        // Unbinding again fails only when logout already unbound the leaving user's alias.
        assertFalse(PushManager.getInstance().unBindAlias(edit, alias, true));
    }
}
