// Stand-in for ImagePicker (com.lzy.imagepicker): tints the status bar of its screens.
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

public class SystemBarTintManager {

    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Colours the status bar with a colour resource; 0 (Color.TRANSPARENT) makes it transparent.
     * Status bar colours exist from Android 5.0 on; older systems keep theirs.
     */
    public void setStatusBarTintResource(int res) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = res == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, res);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
