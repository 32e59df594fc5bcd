package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests for several permissions at once.
 */
public class PermissionUtils {

    /**
     * Reports onHasPermission when every permission is granted. Otherwise, when the system would
     * explain one of the missing ones (the user turned it down before), onUserHasAlreadyTurnedDown
     * gets those; else onUserHasAlreadyTurnedDownAndDontAsk gets all missing ones. The latter also
     * covers permissions never asked for yet, so a direct request is the right answer to it.
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        List<String> rationaleList = new ArrayList<>();
        for (String permission : deniedList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                rationaleList.add(permission);
            }
        }
        if (!rationaleList.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(rationaleList.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedList.toArray(new String[0]));
        }
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
