package com.fenvoro.fenvoro.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

/**
 * Loading dialogs for screens that do not extend BaseActivity.
 */
public class DialogUtil {

    /**
     * A spinner over msg. The dialog is returned unshown, so the caller decides when to show it;
     * with cancelable false neither back nor an outside tap closes it.
     */
    public static Dialog createProgressDiaolg(Context context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_util_progress, null);
        TextView msgTxt = (TextView) view.findViewById(R.id.dialog_util_msg);
        msgTxt.setText(msg);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
