/*
 * RecyclerView decoration that reserves a strip under every item and paints the given drawable
 * into it. getItemOffsets and onDraw both size the strip from the drawable's intrinsic height, so
 * the reserved gap and the painted strip always match.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每一项下方画一条给定的 drawable，高度取 drawable 的固有高度。
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public ItemDivider(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    private int dividerHeight() {
        // Drawables without an intrinsic size report -1, so max clamps that to 0. A drawable that
        // could not be loaded also gives 0, which reserves no space.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int height = dividerHeight();
        // Only children currently attached to the RecyclerView are visited, so dividers follow the
        // items as they scroll.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the strip falls in the offset reserved by
            // getItemOffsets and spans the child's left-to-right width.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft(), top, child.getRight(), top + height);
            mDivider.draw(c);
        }
    }
}
