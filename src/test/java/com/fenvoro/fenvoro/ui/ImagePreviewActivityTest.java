/*
 * Opens a picture from the plc page of My Tasks, reached through MyTaskActivityTest's helpers, in
 * ImagePreviewActivity. It checks that the OK button writes the file into FileUtils.filePath and
 * shows a toast naming that folder.
 */
package com.fenvoro.fenvoro.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivity;
import com.fenvoro.fenvoro.ui.mine.task.MyTaskActivityTest;
import com.fenvoro.fenvoro.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1600dp-tall screen gives the page's RecyclerView room to lay out its rows, so the row at index
 * 0 is there to be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ImagePreviewActivityTest extends AppTest {

    @Test
    public void savingAPreviewedPictureWritesIt() {
        MyTaskActivity tasks = MyTaskActivityTest.openMyTasks();
        tap((RecyclerView) MyTaskActivityTest.openPlcPage(tasks).findViewById(R.id.recle_page), 0);
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Granted before the preview starts, so saving does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.btn_ok).performClick();
        final File saved = new File(FileUtils.filePath, "cover_task13.png");
        // File.length is 0 while the file is missing or empty, so this waits for written bytes and
        // not just for the file to exist.
        waitFor("the saved picture", () -> saved.length() > 0);
        waitFor("the notice", () -> ("图片已成功保存到" + FileUtils.filePath).equals(ShadowToast.getTextOfLatestToast()));
    }
}
