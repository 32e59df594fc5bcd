package com.fenvoro.fenvoro.utils.umeng;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng statistics calls.
 */
public class UmengUtils {

    /**
     * Counts the user as signed in from now on.
     */
    public static void onLogin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
}
