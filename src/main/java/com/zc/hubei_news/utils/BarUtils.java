/*
 * Applies status bar styles through ImmersionBar; each call builds and applies a configuration for
 * one activity.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;

/**
 * 状态栏样式
 */
public class BarUtils {

    private BarUtils() {
    }

    /**
     * @param transparent true 透明状态栏（内容延伸到状态栏下），false 白色状态栏；图标均为深色
     */
    public static void setStatusBarBG(boolean transparent, Activity activity) {
        if (transparent) {
            ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
        } else {
            // fitsSystemWindows is set only for the colored bars, so the layout is padded below
            // them.
            ImmersionBar.with(activity).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    /**
     * 浅红色状态栏
     *
     * @param darkFont 状态栏图标是否为深色
     */
    public static void setStatusBarBGWithLightRed(boolean darkFont, Activity activity) {
        // Same as the white case, but with the light red color and a caller-chosen icon shade.
        ImmersionBar.with(activity).statusBarColor(R.color.light_red_zcbase).statusBarDarkFont(darkFont).fitsSystemWindows(true).init();
    }
}
