/*
 * Text-only ticker: setData replaces the children with one single-line TextView per string, and
 * start begins flipping when there are at least two. Clicks land on the flipper itself, so one
 * listener reports which item is showing.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的单行文字跑马灯。点击回调当前显示的位置，没有数据时为 -1。
 */
public class MarqueeLayout2 extends ViewFlipper {
    private OnItemClickListener mItemClickListener;

    public MarqueeLayout2(Context context) {
        this(context, null);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        MarqueeLayout.initFlipper(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // With no items there is no displayed child, so -1 is reported.
                    mItemClickListener.onClick(v, getChildCount() == 0 ? -1 : getDisplayedChild());
                }
            }
        });
    }

    public void setData(List<String> datas) {
        stopFlipping();
        removeAllViews();
        // A null list leaves the ticker empty, the same as an empty list.
        if (datas == null) {
            return;
        }
        for (String text : datas) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            // Long text is cut with an ellipsis at the end instead of wrapping, keeping each item
            // to one line.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(text);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
