// Stands for Getui push's client (com.igexin.sdk.PushManager). A plain stand-in: Getui push is
// not rebuilt here; it only keeps the bound alias in memory.
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Starts nothing and reaches no push server. The alias bound at login is kept in memory so that
 * unbinding it at logout succeeds once.
 */
public class PushManager {
    private static PushManager instance;
    private String alias;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    /**
     * Returns true only when the given alias is the one bound; it is then forgotten.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (TextUtils.isEmpty(alias) || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }
}
