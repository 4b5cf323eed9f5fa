/*
 * Thin logging wrappers; String.valueOf logs a null message as the text "null" instead of passing
 * null to Log.
 */
package com.zc.hubei_news.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
