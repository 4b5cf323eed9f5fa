/*
 * Applies the colorPrimary resource to views as a solid background, as a text color, or as a
 * rounded GradientDrawable, reading the color again on every call.
 */
package com.tj.huodong.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.huodong.R;

/**
 * 按当前主题色着色（主题色即资源 colorPrimary，换肤时随资源变化）
 */
public class ViewUtils {

    private static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * 背景设为主题色
     */
    public static void setColorToCurrentTheme(TextView view) {
        view.setBackgroundColor(getThemeColor(view.getContext()));
    }

    /**
     * 文字设为主题色
     */
    public static void setColorToCurrentTheme2(TextView view) {
        view.setTextColor(getThemeColor(view.getContext()));
    }

    /**
     * 主题色圆角背景；radiusDp 为圆角（dp），type 3 为两端全圆
     */
    public static void setDrawableThemeColor(Context context, View view, int type, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getThemeColor(context));
        float density = context.getResources().getDisplayMetrics().density;
        // Radii are converted from dp to pixels: at density 3, radiusDp 8 gives 24 px, while type
        // 3 ignores radiusDp and uses 100 dp, which is 300 px.
        drawable.setCornerRadius(type == 3 ? 100 * density : radiusDp * density);
        view.setBackground(drawable);
    }
}
