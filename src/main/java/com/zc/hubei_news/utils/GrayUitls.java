/*
 * Turns views grayscale and text gray when CacheUtils reports the gray theme, and otherwise leaves
 * them alone; the flag is read again on every call.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.xutils.x;

/**
 * 灰色主题（哀悼模式）：开关由启动页写入 CacheUtils，开启时把视图绘制为灰度
 */
public class GrayUitls {

    private static final int GRAY_TEXT = Color.parseColor("#afafaf");

    private GrayUitls() {
    }

    public static boolean isThemeGrey() {
        return CacheUtils.isGrayTheme(x.app());
    }

    /**
     * 灰色主题下视图以灰度绘制；否则不改动
     */
    public static void setGray(View view) {
        if (view == null || !isThemeGrey()) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every colour to its gray level.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // A hardware layer drawn with this paint applies the filter to the view and all of its
        // children at once.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setViewGray(View view, Context context) {
        setGray(view);
    }

    /**
     * 灰色主题下文字改为灰色
     */
    public static void setTextColorGray(TextView textView, Context context) {
        if (textView != null && isThemeGrey()) {
            textView.setTextColor(GRAY_TEXT);
        }
    }
}
