/*
 * Tests the entrust form opened from the home screen's shortcut, from filling it to what the test
 * server stores. The stored entrustments are read by reflection from the server's private db
 * object and its offlines list, so a test can check the fields that arrived. submit clears the
 * click throttle before each tap, which lets one test submit twice in a row.
 */
package com.fenvoro.fenvoro.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntrustedActivityTest extends AppTest {

    /** The server's offline entrustments, newest first. */
    static List<?> offlines() throws Exception {
        // The field names must match the server's own; a renamed field throws
        // NoSuchFieldException, and the list returned is the server's own list, read live.
        Field db = server.getClass().getDeclaredField("db");
        db.setAccessible(true);
        Object data = db.get(server);
        Field list = data.getClass().getDeclaredField("offlines");
        list.setAccessible(true);
        return (List<?>) list.get(data);
    }

    /**
     * getDeclaredField only sees fields declared on the object's own class, not those it inherits.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void submit(EntrustedActivity screen) throws Exception {
        // lastClickTime is static, so it is set on a null target; zeroing it keeps an earlier
        // click's time from blocking this tap.
        Field last = ShowUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // Pending main-thread work runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.jump_btn).performClick();
    }

    /**
     * Logs in, taps the click_weituo shortcut and builds the form from the intent MainActivity
     * started.
     */
    static EntrustedActivity open() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.click_weituo).performClick();
        return Robolectric.buildActivity(EntrustedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anEntrustWithTwoPhotosReachesTheServerWithBothUrls() throws Exception {
        EntrustedActivity screen = open();
        ((EditText) screen.findViewById(R.id.des_edit)).setText("污水站提标改造");
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        // Tapping the first photo cell opens a dialog, and choosing "从相册选择" starts the picker.
        photos.getLayoutManager().findViewByPosition(0).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Writes two 40 by 30 PNG files and hands them back as the picker's result through
        // receiveResult with RESULT_CODE_ITEMS.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            picked.add(item);
        }
        shadowOf(screen).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));

        submit(screen);
        waitFor("the entrust to be sent", screen::isFinishing);
        // The form finishes and shows its success toast only after the server answers.
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        Object entrust = offlines().get(0);
        // The name field is never typed in this test, yet the stored entry carries a name.
        assertEquals("王建国", field(entrust, "name"));
        List<?> pics = (List<?>) field(entrust, "pics");
        assertEquals(2, pics.size());
        for (Object pic : pics) {
            // Each stored photo URL must be fetchable and non-empty, which shows both uploads were
            // stored.
            assertTrue(new URL((String) pic).openStream().readAllBytes().length > 0);
        }
    }

    @Test
    public void theContactPhoneTypedReachesTheServer() throws Exception {
        EntrustedActivity screen = open();
        ((EditText) screen.findViewById(R.id.des_edit)).setText("厂区配电改造");
        ((EditText) screen.findViewById(R.id.telEdit)).setText("13912345678");
        submit(screen);
        waitFor("the entrust to be sent", screen::isFinishing);
        // The number typed in telEdit is stored as mobile.
        assertEquals("13912345678", field(offlines().get(0), "mobile"));
    }

    @Test
    public void anEmptyNameOrABadPhoneIsRefusedByTheScreen() throws Exception {
        EntrustedActivity screen = open();
        // The count taken before lets the end check that neither refused submit added an entry.
        int before = offlines().size();
        ((EditText) screen.findViewById(R.id.nameEdit)).setText(" ");
        submit(screen);
        // The toasts are checked right after each tap with no wait, so both refusals happen on the
        // click itself, with no call to the server.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.nameEdit)).setText("王建国");
        ((EditText) screen.findViewById(R.id.telEdit)).setText("1380000");
        // A seven-digit number fails the phone check.
        submit(screen);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, offlines().size());
    }
}
