/*
 * Reads and writes typed values in named SharedPreferences files through one Context saved by
 * init, so init must run before any typed get or put method, or throwInit raises an exception.
 * Each write goes through edit() and commit(), so it is stored synchronously and returns whether
 * it succeeded. The UserInfo wrappers fix the file name to "userInfo" and supply defaults. The
 * clear methods take their own Context and so work without init.
 */
package com.quaralor.yanlin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreUtils {

    /**
     * Shared by every typed accessor; it stays null until init is called.
     */
    private static Context mContext;

    public static void init(Context mContext) {
        SharedPreUtils.mContext = mContext;
    }

    /**
     * Gives a clear NullPointerException message instead of a bare one when a method runs before
     * init.
     */
    private static void throwInit() {
        if (mContext == null)
            throw new NullPointerException("在使用该方法前，需要init()方法，推荐init()放在application里");
    }

    public static boolean putBoolean(String fileName, String key, boolean value) {
        throwInit();
        // commit blocks until the write finishes and returns false if it fails.
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value)
                .commit();
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static boolean putString(String fileName, String key, String value) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    public static String getString(String fileName, String key, String defValue) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static boolean putSet(String fileName, String key, Set values) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putStringSet(key, values)
                .commit();
    }

    public static Set getSet(String fileName, String key, Set defValues) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getStringSet(key, defValues);
    }

    public static boolean putInt(String fileName, String key, Integer value) {
        throwInit();
        // The Integer parameter is unboxed here, so a null value throws NullPointerException.
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    public static Integer getInt(String fileName, String key, Integer defValue) {
        throwInit();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    //以下方法为针对用户信息保存
    public static boolean putStringUserInfo(String key, String value) {
        return putString("userInfo", key, value);
    }

    public static String getStringUserInfo(String key) {
        // Missing keys come back as an empty string rather than null.
        return getString("userInfo", key, "");
    }

    public static String getStringUserInfo(String key, String defValue) {
        return getString("userInfo", key, defValue);
    }

    public static boolean putIntegerUserInfo(String key, int value) {
        return putInt("userInfo", key, value);
    }

    public static Integer getIntegerUserInfo(String key) {
        // -1 marks "not stored", so a stored -1 also yields null. For example, stored 5 returns 5,
        // while an absent key or a stored -1 returns null.
        Integer defvalue = -1;
        Integer result = getInt("userInfo", key, defvalue);
        if (result.intValue() == defvalue.intValue()) return null;
        else return result;
    }

    public static boolean putBooleanUserInfo(String key, boolean value) {
        return putBoolean("userInfo", key, value);
    }

    public static boolean getBooleanUserInfo(String key) {
        // Absent keys read as false.
        return getBoolean("userInfo", key, false);
    }


    public static void clearUserInfo(Context context) {
        SharedPreUtils.clear(context, "userInfo");
    }


    /**
     * Mode 0 is the same as Context.MODE_PRIVATE. An empty fileNames list does nothing.
     */
    public static void clear(Context context, String... fileNames) {
        for (int i = 0; i < fileNames.length; i++) {
            SharedPreferences.Editor edit =
                    context.getSharedPreferences(fileNames[i], 0).edit();
            edit.clear();
            // Each file is cleared and committed on its own, so earlier files stay cleared even if
            // a later commit fails.
            edit.commit();
        }
    }
}
