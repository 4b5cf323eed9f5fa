package com.uuzuche.lib_zxing;

import android.content.Context;

// Stand-in for lib_zxing's DisplayUtil (library not served): dp to px.
public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
