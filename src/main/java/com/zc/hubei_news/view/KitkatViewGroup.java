/*
 * FrameLayout that adds the system status bar height to its top padding once, in the constructor,
 * so content starts below a translucent status bar.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 顶部容器：在状态栏透明（4.4 起）时顶部留出状态栏高度
 */
public class KitkatViewGroup extends FrameLayout {

    public KitkatViewGroup(Context context) {
        this(context, null);
    }

    public KitkatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimension is not found, no extra padding is added.
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
