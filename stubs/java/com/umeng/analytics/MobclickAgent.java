// Stands for Umeng statistics (com.umeng.analytics.MobclickAgent). A plain stand-in: the
// statistics service is not rebuilt here; it just records the signed-in account and logs it.
package com.umeng.analytics;

import android.util.Log;

/**
 * Sends nothing anywhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static String profileId;

    /**
     * Later statistics would be counted under this account.
     */
    public static void onProfileSignIn(String id) {
        profileId = id;
        Log.i(TAG, "onProfileSignIn: " + profileId);
    }
}
