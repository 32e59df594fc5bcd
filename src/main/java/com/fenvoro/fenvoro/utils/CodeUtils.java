package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks the code of an API answer.
 */
public class CodeUtils {
    public static final int SUCCESS = 200;
    /** The token is missing or no longer valid. */
    public static final int TOKEN_INVALID = 401;

    /**
     * True only for 200. Any other code shows msg (when there is one) and returns false; a stale
     * token also logs the user out to the login screen, as logout does.
     */
    public static boolean compareCode(Context context, int code, String msg) {
        if (code == SUCCESS) return true;
        if (context == null) return false;
        if (!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (code == TOKEN_INVALID) {
            App.setUsers(context, new UserBean());
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            EventBus.getDefault().post(new EventModel(EventKey.FINISH_MAIN));
        }
        return false;
    }
}
