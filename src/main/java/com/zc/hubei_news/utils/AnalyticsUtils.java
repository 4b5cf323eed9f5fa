/*
 * Logs content views: comeIn records the entry time per id, getOut removes it and logs how long
 * the id was viewed, and share only logs.
 */
package com.zc.hubei_news.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容浏览统计：记录进入、离开（停留时长）与分享，写入日志（本应用没有统计服务）
 */
public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";
    private static final Map<String, Long> ENTER_TIMES = new HashMap<>();

    private AnalyticsUtils() {
    }

    /**
     * @param isContent 是否内容详情
     */
    public static synchronized void comeIn(String id, boolean isContent) {
        ENTER_TIMES.put(id, System.currentTimeMillis());
        Log.d(TAG, "comeIn id=" + id + " content=" + isContent);
    }

    public static synchronized void getOut(String id, boolean isContent) {
        Long start = ENTER_TIMES.remove(id);
        // A getOut without a matching comeIn logs a stay of 0; a second comeIn for the same id
        // resets the start time.
        long stay = start == null ? 0 : System.currentTimeMillis() - start;
        Log.d(TAG, "getOut id=" + id + " content=" + isContent + " stayMillis=" + stay);
    }

    public static void share(String id, boolean isContent) {
        Log.d(TAG, "share id=" + id + " content=" + isContent);
    }
}
