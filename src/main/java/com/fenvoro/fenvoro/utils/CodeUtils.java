package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Checks the code of an API answer.
 */
public class CodeUtils {
    public static final int SUCCESS = 200;

    /**
     * True only for 200. Any other code shows msg (when there is one) and returns false.
     */
    public static boolean compareCode(Context context, int code, String msg) {
        if (code == SUCCESS) return true;
        if (context != null && !TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return false;
    }
}
