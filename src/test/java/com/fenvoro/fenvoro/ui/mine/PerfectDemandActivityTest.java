/*
 * Exercises the form that completes a task's requirement. One test reaches it from the PLC task's
 * page in MyTaskActivityTest, picks a tag, a city and a gallery picture, then checks what
 * Task.CompleteInfo returns and that the page reloads. The other test opens the form directly: a
 * submit without a city stores nothing, and a later one with a city does. Both tests rely on the
 * task and token that MyTaskActivityTest provides.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivity;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivityTest;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.fenvoro.fenvoro.ui.mine.task.MyTaskActivityTest.PLC_TASK;
import static com.fenvoro.fenvoro.ui.mine.task.MyTaskActivityTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen gives the form room to lay out. This matters because
 * findViewHolderForAdapterPosition only finds holders that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PerfectDemandActivityTest extends AppTest {

    static JsonObject completeInfo() {
        // Asked through the server's route with the logged-in user's token, so it reflects what
        // the server stored rather than what the form shows.
        return post("Task.CompleteInfo", "token", token(), "task_id", PLC_TASK).getAsJsonObject("data").getAsJsonObject("complete_info");
    }

    static PerfectDemandActivity loaded(Intent intent) {
        final PerfectDemandActivity form = Robolectric.buildActivity(PerfectDemandActivity.class, intent).setup().get();
        // The industry text reads 自动化 only after the task's details have arrived, which is the
        // sign that the form can be used.
        waitFor("the form", () -> "自动化".equals(((TextView) form.findViewById(R.id.industry_txt)).getText().toString()));
        return form;
    }

    @Test
    public void completingWithACityAndAPictureIsStoredAndShown() throws Exception {
        MyTaskActivity tasks = MyTaskActivityTest.openMyTasks();
        final View page = MyTaskActivityTest.openPlcPage(tasks);
        page.findViewById(R.id.complie_btn).performClick();
        // The complete button starts the form with the task's id under task_id, and that same
        // intent then builds the form.
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(PLC_TASK, intent.getStringExtra("task_id"));
        PerfectDemandActivity form = loaded(intent);

        // A tag of the second group, and 江苏省 (after 全国 and nine provinces) as the city.
        LinearLayout groups = form.findViewById(R.id.add_lay);
        assertEquals(3, groups.getChildCount());
        ((ViewGroup) ((ViewGroup) groups.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        form.findViewById(R.id.addressText).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        tap((RecyclerView) areas.findViewById(R.id.myRecle), 10);
        areas.findViewById(R.id.sure_btn).performClick();
        assertEquals("江苏省", ((TextView) form.findViewById(R.id.addressText)).getText().toString());

        // The add tile follows the two attachments already stored; the gallery answers one new picture.
        RecyclerView grid = form.findViewById(R.id.recycler);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A few bytes starting with the PNG signature are enough, because the result hands the
        // form only a path and a mime type.
        File picture = new File(form.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getAbsolutePath(), "image/png", 100));
        // The gallery is answered with RESULT_OK and the selection under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The grid held at least three items before the pick: two attachments and the add tile.
        // Two items now, and the single stored attachment below, show that the new picture
        // replaced the stored ones rather than joining them.
        assertEquals(2, grid.getAdapter().getItemCount());

        form.findViewById(R.id.right_text).performClick();
        waitFor("the completion", () -> form.isFinishing());
        JsonObject stored = completeInfo();
        // Choosing 江苏省 is stored as "320000", and the tag tapped above arrives as tagid "8001".
        assertEquals("320000", stored.get("hold_areas").getAsString());
        assertEquals("8001", stored.get("tagid").getAsString());
        assertEquals(1, stored.getAsJsonArray("attach").size());
        assertTrue(stored.getAsJsonArray("attach").get(0).getAsJsonObject().get("file_url").getAsString().contains("/oss/upload/"));
        // Finishing the form makes the task page load again. It now shows 审核中 and the
        // qualification text, with one entry in its recycler.
        waitFor("the requirement reloaded", () -> texts(page).contains("审核中") && texts(page).contains("环保工程专业承包"));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recle_page)).getAdapter().getItemCount());
    }

    @Test
    public void submittingWithoutACityIsRefusedAndATapWithOneSendsItAgain() {
        login("13800000001");
        final PerfectDemandActivity form = loaded(new Intent().putExtra("task_id", PLC_TASK));
        form.findViewById(R.id.right_text).performClick();
        waitFor("the refusal", () -> "请选择目标城市".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was sent: the two stored attachments and the empty hold_areas are unchanged.
        assertEquals(2, completeInfo().getAsJsonArray("attach").size());
        assertEquals("", completeInfo().get("hold_areas").getAsString());
        // The loading dialog is gone, and a second tap with a city submits again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.addressText).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        tap((RecyclerView) areas.findViewById(R.id.myRecle), 10);
        areas.findViewById(R.id.sure_btn).performClick();
        // The second submit, now with a city, completes. With no new picture picked, the two
        // stored attachments are kept.
        form.findViewById(R.id.right_text).performClick();
        waitFor("the completion", () -> form.isFinishing());
        assertEquals("320000", completeInfo().get("hold_areas").getAsString());
        assertEquals(2, completeInfo().getAsJsonArray("attach").size());
    }
}
