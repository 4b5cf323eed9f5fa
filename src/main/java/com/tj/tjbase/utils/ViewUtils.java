/*
 * Sizes a view to the full screen width and derives its height from a width:height ratio.
 */
package com.tj.tjbase.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 控件尺寸工具
 */
public class ViewUtils {

    /**
     * 以屏幕宽度为宽，按 width:height 比例设置控件高度
     */
    public static void setViewRate(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout has no params, so new ones are created before sizing.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        params.width = screenWidth;
        // Integer division truncates: width 1080 at 16:9 gives 1080*9/16 = 607; a width argument
        // of 0 throws ArithmeticException.
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }
}
