// Stand-in for ImagePicker (com.lzy.imagepicker): its small helpers.
package com.lzy.imagepicker.util;

import android.content.Context;

public class Utils {

    /**
     * Converts dp to whole pixels for this screen's density.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
