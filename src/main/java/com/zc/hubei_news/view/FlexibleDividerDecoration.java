/*
 * Base RecyclerView decoration that gives each item one divider. getItemOffsets reserves space
 * through the subclass's setItemOffsets, and onDraw paints the subclass's getDividerBound
 * rectangle for each attached child. Both paths skip positions the VisibilityProvider hides and
 * children without an adapter position, so reserved space and drawn dividers always match.
 */
package com.zc.hubei_news.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可按位置控制显示、画笔的列表分割线基类；分割线画在每个条目下方
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    /**
     * A null provider means no divider is hidden.
     */
    protected final VisibilityProvider visibilityProvider;
    /**
     * A null provider, or a null paint returned by it, falls back to defaultPaint.
     */
    protected final PaintProvider paintProvider;
    /**
     * Divider thickness in pixels, used by subclasses for both offsets and bounds.
     */
    protected final int size;
    private final Paint defaultPaint = new Paint();

    protected FlexibleDividerDecoration(VisibilityProvider visibilityProvider, PaintProvider paintProvider, int size) {
        this.visibilityProvider = visibilityProvider;
        this.paintProvider = paintProvider;
        this.size = size;
        defaultPaint.setColor(DEFAULT_COLOR);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children whose adapter position is unknown, such as ones being removed, get no
            // divider.
            if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
                continue;
            }
            Paint paint = paintProvider != null ? paintProvider.dividerPaint(position, parent) : null;
            c.drawRect(getDividerBound(position, parent, child), paint != null ? paint : defaultPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isHidden(position, parent)) {
            // Hidden positions get zero offsets, so no blank gap is left where no divider is
            // drawn.
            outRect.set(0, 0, 0, 0);
        } else {
            setItemOffsets(outRect, position, parent);
        }
    }

    private boolean isHidden(int position, RecyclerView parent) {
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * 某位置的分割线是否隐藏
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * 某位置分割线的画笔；返回 null 用默认画笔
     */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }
}
