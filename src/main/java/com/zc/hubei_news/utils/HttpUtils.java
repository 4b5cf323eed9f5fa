/*
 * Network check that passes straight through to NetworkUtils.isConnected.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * 网络请求相关判断
 */
public class HttpUtils {

    private HttpUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
