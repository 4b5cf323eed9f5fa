/*
 * Shows toasts from any thread using the Context held by TJBase. The public methods only choose
 * text and duration. show drops empty text, then runs the toast at once on the main thread or
 * posts it to a main-looper Handler.
 */
package com.tj.tjbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/**
 * Toast 工具，可在任意线程调用
 */
public class ToastUtils {

    /**
     * Bound to the main looper so toasts requested on background threads still run on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 带积分的提示，积分大于0时在文字后附上 "+N积分"
     */
    public static void showToastCustom(String msg, int points) {
        // Example: ("Signed in", 5) shows "Signed in +5积分"; zero or negative points show the text
        // alone.
        show(points > 0 ? msg + " +" + points + "积分" : msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TJBase.getInstance().getContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
