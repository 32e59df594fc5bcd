package com.fenvoro.fenvoro.utils;

import android.content.res.Resources;

/**
 * Small helpers for the photo lists: the screen width and the MD5 alias used for push.
 */
public class BGAPhotoPickerUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * MD5 of the strings joined with no separator, as MD5Utils.encode gives it, e.g.
     * md5("a", "bc") equals MD5Utils.encode("abc"). A null part counts as "".
     */
    public static String md5(String... strings) {
        StringBuilder joined = new StringBuilder();
        for (String str : strings) {
            if (str != null) {
                joined.append(str);
            }
        }
        return MD5Utils.encode(joined.toString());
    }
}
