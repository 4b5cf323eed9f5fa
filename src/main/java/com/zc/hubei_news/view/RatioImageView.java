/*
 * An image view that sets its height from its width at 16:9 when the layout does not fix the
 * height, and otherwise measures as a normal ImageView.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽度 16:9 定高的图片；布局给了确定高度时按布局
 */
public class RatioImageView extends AppCompatImageView {

    private static final float RATIO = 16f / 9f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The ratio applies only when the height is not EXACTLY and the width is bounded and
        // positive; an UNSPECIFIED or zero width gives no usable base.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            // For a width of 1080px the height is (int)(1080 / 1.777…) = 607px, because the cast
            // truncates 607.5. The drawable's own size is not consulted on this path.
            setMeasuredDimension(width, (int) (width / RATIO));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
