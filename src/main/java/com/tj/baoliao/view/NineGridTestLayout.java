/*
 * Shows up to nine images in a three-column grid of equal square cells. setUrlList rebuilds one
 * ImageView per bean, loading its thumbnail while collecting the original-image URLs for the
 * viewer. onMeasure derives the cell size from the width, and onLayout places each child by its
 * row and column, reading the size back from the child's measured width.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行 3 张正方形图片，点击打开大图（从点击的那张开始）
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private int spacing;
    /**
     * Shared by every image's click listener and refilled by setUrlList, so the viewer gets the
     * current set.
     */
    private final ArrayList<String> originalUrls = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gap between cells: 4dp converted to pixels with the display density.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<BLPicBean> urlList) {
        removeAllViews();
        originalUrls.clear();
        if (urlList == null) {
            return;
        }
        // 最多 9 张
        for (int i = 0; i < urlList.size() && i < 9; i++) {
            BLPicBean bean = urlList.get(i);
            originalUrls.add(bean.getOriginalPicUrl());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            // The clicked index is passed as a string so the viewer opens at that image; the list
            // passed is the shared field.
            imageView.setOnClickListener(v -> TJAppProviderImplWrap.getInstance()
                    .handleImagesActivity(getContext(), originalUrls, String.valueOf(index)));
            addView(imageView);
            GlideUtils.loadImage(imageView, bean.getPicUrl());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 330, no padding and 12px spacing give (330 - 24) / 3 = 102 per cell.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int count = getChildCount();
        // Rows round up: 4 images give 2 rows; 0 images give 0 rows, so the height is padding
        // only.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Clamped at 0 so a width smaller than padding plus spacing can't make a negative spec
        // size.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Example: index 4 lands in column 1 and row 1, one cell plus one gap in from the left
            // and top padding.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
