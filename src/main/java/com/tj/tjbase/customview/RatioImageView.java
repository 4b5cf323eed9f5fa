/*
 * ImageView whose height follows its width through two integer weights set in code. Each setter
 * triggers a new layout pass.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽高比例显示的图片：高 = 宽 × verticalWeight / horizontalWeight。比例未设置时按普通 ImageView 测量。
 */
public class RatioImageView extends AppCompatImageView {
    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // requestLayout runs onMeasure again so the new ratio takes effect.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both weights must be positive, which also rules out division by zero. If either is still
        // 0, its default, measuring falls back to the normal ImageView behavior.
        if (horizontalWeight > 0 && verticalWeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Uses only the size from the width spec, whatever its mode. For example, width 300
            // with weights 16 and 9 gives 300 × 9 / 16 = 168, since integer division rounds down.
            setMeasuredDimension(width, width * verticalWeight / horizontalWeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
