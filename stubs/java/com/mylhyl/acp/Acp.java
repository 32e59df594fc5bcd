// Stand-in for Acp (com.mylhyl.acp): asks for runtime permissions from any context.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls onGranted at once when every permission is held; otherwise AcpActivity, a transparent
 * screen, asks the user and the listener hears the outcome. A new request replaces one that is
 * still waiting.
 */
public class Acp {

    private static Acp mInstance;

    private final Context mContext;
    private AcpOptions mOptions;
    private AcpListener mListener;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Acp(context);
        }
        return mInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        if (deniedPermissions(options.getPermissions()).isEmpty()) {
            listener.onGranted();
            return;
        }
        mOptions = options;
        mListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private List<String> deniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED
                    && !denied.contains(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * AcpActivity asks for the waiting request's permissions; null when none is waiting.
     */
    String[] pendingPermissions() {
        return mOptions != null ? mOptions.getPermissions() : null;
    }

    /**
     * AcpActivity has the user's answer: the waiting listener hears which permissions are held.
     */
    void onRequestFinished() {
        if (mOptions == null) {
            return;
        }
        AcpListener listener = mListener;
        List<String> denied = deniedPermissions(mOptions.getPermissions());
        mOptions = null;
        mListener = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
