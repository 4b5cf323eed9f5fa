/*
 * Scrollable Material TabLayout that keeps the selected and unselected text colors in fields,
 * because setTabTextColors always needs both. Each color setter updates one field and reapplies
 * the pair.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 栏目标签栏：可设置指示器颜色、选中/未选中文字颜色
 */
public class ImageTextSlidingTabLayout extends TabLayout {

    private int textSelectColor;
    private int textUnselectColor;

    public ImageTextSlidingTabLayout(Context context) {
        this(context, null);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        // Defaults are opaque black for the selected tab and a grey for the others.
        textSelectColor = 0xFF000000;
        textUnselectColor = 0xFF666666;
        setTabTextColors(textUnselectColor, textSelectColor);
    }

    /**
     * Only the indicator color changes here; text colors are left as they are.
     */
    public void setIndicatorColor(int color) {
        setSelectedTabIndicatorColor(color);
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        setTabTextColors(textUnselectColor, textSelectColor);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        setTabTextColors(textUnselectColor, textSelectColor);
    }
}
