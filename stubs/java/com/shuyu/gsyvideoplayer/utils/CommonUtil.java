package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

// Stand-in for GSYVideoPlayer's CommonUtil (library not served): screen size and dp conversion.
public class CommonUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
