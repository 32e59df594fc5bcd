/*
 * Stores and reads booleans, ints, longs and strings in one private preferences file. Each call
 * looks the file up again through the Context passed in, so there is no cached state. Writes go
 * through apply(), which updates memory at once and writes to disk in the background. A getter
 * called right after a save therefore sees the new value. Getters return the caller's defValue
 * when the key is absent.
 */
package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in the private "config" preferences file. This is a separate file from
 * "fenvoro_table" in SharedPreferencesUtils, so a key saved in one is not visible in the other.
 */
public final class SPUtils {
    /**
     * This file name is shared by every method here, so any key written by a save method is
     * readable by the matching getter.
     */
    private static final String name = "config";
    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static final int mode = Context.MODE_PRIVATE;

    public static void saveBoolean(Context ctx, String key, boolean bool) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, bool);
        // apply() returns before the disk write finishes and reports no failure.
        editor.apply();
    }

    public static void saveInt(Context ctx, String key, int value) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveLong(Context ctx, String key, long value) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveString(Context ctx, String key, String value) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning defValue.
        return sp.getBoolean(key, defValue);
    }

    public static int getInt(Context ctx, String key, int defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        return sp.getInt(key, defValue);
    }

    public static long getLong(Context ctx, String key, long defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        return sp.getLong(key, defValue);
    }

    public static String getString(Context ctx, String key, String defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(name, mode);
        // Returns defValue only when the key is missing. A stored null string is returned as null.
        return sp.getString(key, defValue);
    }
}
