/*
 * Static helpers that switch the status bar icon color by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the activity's decor view. The private constructor prevents
 * instances.
 */
package com.zc.hubei_news.view;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public class StatusAndSystemBarUtils {

    private StatusAndSystemBarUtils() {
    }

    /**
     * 深色图标（浅色状态栏背景用）
     */
    public static void setDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR keeps the other system UI flags that are already set, and only adds the
        // light-status-bar bit.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 浅色图标（深色状态栏背景用）
     */
    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // AND with the inverted flag clears only that bit and leaves the other flags as they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
