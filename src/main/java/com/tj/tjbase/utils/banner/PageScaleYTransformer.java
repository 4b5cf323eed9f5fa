/*
 * Shrinks pages vertically by their distance from centre: position 0 keeps scale 1, ±0.5 gives
 * 0.925, and ±1 or beyond stays at 0.85.
 */
package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 两侧的页面纵向缩小，居中的页面原大。
 */
public class PageScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        page.setScaleY(1f - (1f - MIN_SCALE) * offset);
    }
}
