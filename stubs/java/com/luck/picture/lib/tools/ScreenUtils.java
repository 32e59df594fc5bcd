// Stand-in for PictureSelector 2.x (com.luck.picture.lib): its screen size helper.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    /**
     * Height of the screen in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
