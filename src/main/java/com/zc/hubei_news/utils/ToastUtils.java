/*
 * Shows toasts with the application context from any thread and skips null or empty text;
 * showToastCustom appends points to the message.
 */
package com.zc.hubei_news.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import org.xutils.x;

/**
 * 全局 Toast：用应用 context，在主线程显示；空文本不显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so work posted from worker threads shows the toast on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public static void showToast(final String message, final int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // On the main thread the toast is shown at once; from any other thread it is posted and
        // appears after the current main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(x.app(), message, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(x.app(), message, duration).show());
        }
    }

    /**
     * 带积分的提示，如“浏览内容成功 +5积分”；积分不大于 0 时只显示文字
     */
    public static void showToastCustom(String message, int points) {
        if (points > 0) {
            showToast(message + " +" + points + "积分");
        } else {
            showToast(message);
        }
    }
}
