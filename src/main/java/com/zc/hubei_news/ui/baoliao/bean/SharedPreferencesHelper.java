/*
 * Opens one app-private SharedPreferences file by name and reads ints from it, returning the given
 * default for a missing key. A key that holds another type throws ClassCastException.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写一个命名的 SharedPreferences 文件。
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
