/*
 * Scales both axes and fades pages as they leave the centre, capping the distance at one page.
 * Position 0.5 gives scale 0.925 and alpha 0.8; pages one or more away keep 0.85 and 0.6.
 */
package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时离开中间的页面整体缩小并变淡。
 */
public class PageStyleTwoTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
