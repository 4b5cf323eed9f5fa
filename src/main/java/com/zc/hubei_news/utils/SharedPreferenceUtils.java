/*
 * Typed getters and setters over one SharedPreferences file whose name comes from TJBase, so
 * TJBase must be set up before any call. Each call looks the file up again through the application
 * context.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * 应用配置的 SharedPreferences 读写。与 tjbase 的 SPUtils 同一个文件（TJBase.withSpFileName），
 * 如启动页写的 first_install_time_stamp_for_xt_news_integration 由 tjbase 的请求头读取。
 */
public class SharedPreferenceUtils {

    private SharedPreferenceUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once, so a following getString sees the new value, and writes to
        // disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key stored under a different type, such as a putInt key read through
        // getString, throws ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }
}
