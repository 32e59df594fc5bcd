/*
 * Tests for publishing a requirement from the mine tab. One test fills the form, picks a province
 * and city in the area dialog, and hands back an album picture through receiveResult. It then
 * publishes and checks the saved task through Task.List and Task.Info, including the uploaded
 * bytes, before opening MyTaskActivity. Another test shows that a missing title is refused and
 * that leaving asks for confirmation. A third opens the speech dialog and closes it again;
 * MyRecognizer reports an empty final result, so the existing description is kept.
 */
package com.fenvoro.fenvoro.ui.mine.task;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.fenvoro.fenvoro.ui.mine.authen.AuthenActivityTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendTaskActivityTest extends AppTest {

    @Test
    public void aRequirementWithAPictureIsPublishedAndShowsInMyRequirements() throws Exception {
        String token = login("13800000001").getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SendTaskActivity send = openSendTask(main);
        ViewGroup labels = send.findViewById(R.id.labels);
        // Clicks the first two category labels; the saved task later reports cate_name 环保处理.
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        ((EditText) send.findViewById(R.id.titleEdit)).setText("污水站在线监测改造");
        // The counter reads 21 for this nine-character title.
        assertEquals("21", ((TextView) send.findViewById(R.id.titleCountText)).getText().toString());
        ((EditText) send.findViewById(R.id.describeEdit)).setText("现有监测仪表老化，需更换并接入平台。");
        // 四川省 成都市, a city that seed.json does not name.
        waitFor("the area picker", () -> {
            // The click is repeated on each poll, because the picker dialog may not open until its
            // area data is loaded; polling stops once a dialog exists.
            send.findViewById(R.id.switchLocalView).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Digs into the dialog's content: its first child's second child holds the province and
        // city lists, in that order.
        ViewGroup lists = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        choose((ListView) lists.getChildAt(0), "四川省");
        choose((ListView) lists.getChildAt(1), "成都市");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        File picture = AuthenActivityTest.picture("site.png", 320, 240);
        pickFromAlbum(send, picture);
        // Chooses a price option and confirms its dialog; the saved task later reports the price
        // 1万以下.
        send.findViewById(R.id.pice_rad).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        send.findViewById(R.id.sendText).performClick();
        // settle lets the asynchronous upload and publish finish before the activity's state is
        // checked.
        settle();
        assertTrue(send.isFinishing());
        // Takes the first entry of the user's task list as the one just published.
        String taskId = post("Task.List", "token", token).getAsJsonObject("data").getAsJsonArray("task_list")
                .get(0).getAsJsonObject().get("id").getAsString();
        JsonObject base = post("Task.Info", "token", token, "task_id", taskId).getAsJsonObject("data").getAsJsonObject("base");
        assertEquals("环保处理", base.get("cate_name").getAsString());
        assertEquals("1万以下", base.get("price").getAsString());
        JsonArray attach = base.getAsJsonArray("attach");
        assertEquals(1, attach.size());
        String url = attach.get(0).getAsJsonObject().get("file_url").getAsString();
        assertTrue(url, url.startsWith(Urls.ALI_HOST + "upload/"));
        try (InputStream in = new URL(url).openStream()) {
            // The stored file is byte-for-byte the picked PNG, so the upload does not re-encode
            // it.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // MainActivity is still on its mine tab, so the same instance opens my requirements.
        main.findViewById(R.id.my_task_txt).performClick();
        final View mine = Robolectric.buildActivity(MyTaskActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        waitFor("the requirement in my requirements", () -> texts(mine).contains("污水站在线监测改造"));
        // The chosen area is listed as the province and city joined by a space.
        assertTrue(texts(mine).contains("四川省 成都市"));
    }

    /** Taps the row of the picker's list that shows the name. */
    private static void choose(ListView list, String name) {
        // Each row's view is built through the adapter to read its text; every matching row is
        // clicked, with its position also passed as the id.
        for (int i = 0; i < list.getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void anEmptyTitleIsRefusedAndLeavingAsksFirst() {
        String token = login("13800000001").getToken();
        // Counts the tasks before the attempt, so the refusal can be shown to have saved nothing.
        int before = post("Task.List", "token", token).getAsJsonObject("data").getAsJsonArray("task_list").size();
        SendTaskActivity send = openSendTask(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((ViewGroup) send.findViewById(R.id.labels)).getChildAt(2).performClick();
        ((EditText) send.findViewById(R.id.describeEdit)).setText("需要第三方检测报告");
        // The form is filled except for the title, with a label, a description and a price choice.
        send.findViewById(R.id.faceprice_rad).performClick();

        send.findViewById(R.id.sendText).performClick();
        settle();
        // The refusal shows only as a toast, and the screen stays open.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals(before, post("Task.List", "token", token).getAsJsonObject("data").getAsJsonArray("task_list").size());

        // The back button alone does not finish the screen; it only does so after the dialog's 确定.
        send.findViewById(R.id.left_button).performClick();
        assertFalse(send.isFinishing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(send.isFinishing());
    }

    @Test
    public void theSpeechDialogOpensAndClosesWithoutRecognisingAnything() {
        login("13800000001");
        SendTaskActivity send = openSendTask(Robolectric.buildActivity(MainActivity.class).setup().get());
        EditText describe = send.findViewById(R.id.describeEdit);
        describe.setText("已有描述");
        // Grants the permissions the speech dialog needs before it starts the recogniser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send.findViewById(R.id.volView).performClick();
        // Runs the queued main-thread work, including the recogniser's status messages, so the
        // dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View speech = dialog.findViewById(R.id.speechView);
        long now = SystemClock.uptimeMillis();
        // A press and, 500 ms later, a release on the speech view, the gesture that starts and
        // then stops listening.
        speech.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        speech.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        // Delivers the status messages sent on stop, the last of which carries the empty result.
        shadowOf(Looper.getMainLooper()).idle();

        clickText(dialog.getWindow().getDecorView(), "完成");
        assertFalse(dialog.isShowing());
        // An empty result leaves the description as it was.
        assertEquals("已有描述", describe.getText().toString());
    }

    /** Opens 发布需求 from the mine tab. */
    private static SendTaskActivity openSendTask(MainActivity main) {
        // Tab index 3 is the mine tab, which holds the publish entry.
        openTab(main, 3);
        main.findViewById(R.id.send_task_txt).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SendTaskActivity.class, start).setup().get();
    }

    /**
     * Chooses 从相册选择, hands back the file as the picker does, and waits until the storage SDK has
     * put it and the grid shows it.
     */
    private static void pickFromAlbum(final SendTaskActivity send, File file) {
        send.findViewById(R.id.addMediaView).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The album choice starts PictureSelectorActivity; its intent is reused to deliver the
        // result.
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getAbsolutePath(), "image/png", 320));
        // receiveResult calls the screen's onActivityResult, with the list under the picker's
        // selection key, as the picker would.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        final RecyclerView grid = send.findViewById(R.id.recycler);
        waitFor("the upload", () -> grid.getVisibility() == View.VISIBLE);
    }
}
