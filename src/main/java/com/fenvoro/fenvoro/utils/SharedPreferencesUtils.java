/*
 * Reads and writes ints, booleans, strings and longs in one private preferences file, under key
 * names fixed as constants in this class. Writes use commit(), so they finish on the calling
 * thread before the method returns. Missing keys read as fixed defaults: 0, false or "". Only
 * getValue and getLong also return that default for a null context. The other methods call methods
 * on the context directly and need it to be non-null.
 */
package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the private "fenvoro_table" preferences file. The key names below pick which
 * entry each call touches.
 */
public class SharedPreferencesUtils {

    /**
     * Key names used by callers, for example to record whether a screen has been shown before.
     */
    public static String LOGIN_PHONE = "LOGIN_PHONE";
    public static String ISFIRST = "ISFIRST";
    public static String ISFIRST_HOME = "ISFIRST_HOME";
    public static String ISFIRST_EXPERT = "ISFIRST_EXPERT";
    public static String ISFIRST_MINE = "ISFIRST_MINE";
    public static String ISFIRST_SEND = "ISFIRST_SEND";
    public static String ISFIRST_MSG = "ISFIRST_MSG";
    public static String IS_SHOW = "IS_SHOW";

    public static String LOGIN_UserMessage = "usermessage";
    /**
     * The name of the preferences file that every method here opens.
     */
    public static String TABLE_NAME = "fenvoro_table";

    public static void putInt(
            Context context,
            String key,
            int value
    ) {
        // commit() writes to disk synchronously. Its true/false result is discarded, so a failed
        // write goes unnoticed.
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 读取
     *
     * @param context
     * @param key
     * @return
     */
    public static int getInt(
            Context context,
            String key
    ) {
        // A missing key and a stored 0 both return 0.
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }


    /**
     * 保存
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(
            Context context,
            String key,
            boolean value
    ) {
        context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(
            Context context,
            String key
    ) {
        // The default is false, so a flag such as ISFIRST reads false until something stores true.
        return context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /*
     * 保存数据到SharedPreferences
     */
    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /*
     * 获取SharedPreferences数据
     */
    public static String getValue(Context context, String key) {
        // A null context yields "" here, where the other getters without this check would throw.
        if (null == context)
            return "";
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME,Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /*
     * 保存long数据到SharedPreferences
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /*
     * 获取SharedPreferences数据
     */
    public static long getLong(Context context, String key) {
        if (null == context)
            return 0;
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // A missing key and a stored 0 both return 0.
        return sp.getLong(key, 0);
    }
}
