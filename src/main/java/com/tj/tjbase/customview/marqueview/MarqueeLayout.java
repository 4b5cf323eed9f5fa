/*
 * Vertical ticker built on ViewFlipper. setAdapter replaces the children with views from the
 * adapter, and start begins flipping only when there is more than one child. initFlipper holds the
 * shared timing and slide-up animations, which MarqueeLayout2 reuses.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖向滚动的跑马灯，每项由 MarqueeLayoutAdapter 生成，多于一项时轮流向上滚动。
 */
public class MarqueeLayout extends ViewFlipper {
    static final int FLIP_INTERVAL = 3000;
    static final int ANIM_DURATION = 500;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlipper(this);
    }

    static void initFlipper(ViewFlipper flipper) {
        flipper.setFlipInterval(FLIP_INTERVAL);
        // The next item enters from one item height below, and the old one leaves upward by its
        // own height. Both moves take 500 ms, every 3000 ms.
        flipper.setInAnimation(verticalAnimation(1f, 0f));
        flipper.setOutAnimation(verticalAnimation(0f, -1f));
    }

    private static Animation verticalAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        // Flipping is stopped while children are replaced, so start must be called again
        // afterwards.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createView(this, i));
        }
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
