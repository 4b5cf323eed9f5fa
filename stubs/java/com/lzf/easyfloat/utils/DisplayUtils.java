package com.lzf.easyfloat.utils;

import android.content.Context;

// Stand-in for EasyFloat's DisplayUtils (Kotlin object, not served): dp to px, reached as INSTANCE.
public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
