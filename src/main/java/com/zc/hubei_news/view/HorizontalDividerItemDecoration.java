/*
 * Divider decoration for vertical lists. Every visible item gets a horizontal bar of size pixels
 * directly below it, spanning the list's padded width minus optional per-position left and right
 * insets. Instances come from Builder, which sets thickness, visibility and margins.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的水平分割线，可按位置设置左右缩进
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        // No paint provider is passed, so every divider uses the base class's default paint.
        super(builder.visibilityProvider, null, builder.size);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        // Adding translationY keeps the divider attached to its item while the item animates.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Space is reserved only below the item, which matches where the bar is drawn.
        outRect.set(0, 0, 0, size);
    }

    /**
     * 分割线左右缩进（px）
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder {
        private VisibilityProvider visibilityProvider;
        private MarginProvider marginProvider;
        private int size;

        public Builder(Context context) {
            // The default thickness is half the density, rounded, and at least 1 px: density 3
            // gives round(1.5) = 2 px, and density 0.75 gives 0, which is raised to 1.
            this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        /**
         * 分割线粗细（px）
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
