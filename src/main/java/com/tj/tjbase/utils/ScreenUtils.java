/*
 * Reads the display width in pixels from the Context held by TJBase, so callers need no Context.
 */
package com.tj.tjbase.utils;

import com.tj.tjbase.TJBase;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return TJBase.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
