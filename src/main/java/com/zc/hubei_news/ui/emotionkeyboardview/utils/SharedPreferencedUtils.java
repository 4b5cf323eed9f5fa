/*
 * Stores and reads booleans in the private emotion_keyboard preferences file through the
 * application context, so callers may pass any Context.
 */
package com.zc.hubei_news.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 表情键盘模块的本地存储
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "emotion_keyboard";

    private SharedPreferencedUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() writes to disk asynchronously, but a following getBoolean already sees the new
        // value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static Boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
