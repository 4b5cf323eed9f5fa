/*
 * A RelativeLayout that spawns colored circles and floats each one upward along a random cubic
 * Bézier curve. Each addHeart call adds a new ImageView at the bottom center and builds a
 * ValueAnimator whose values come from BezierEvaluator. It moves and fades the view on every frame
 * and removes the view when the animation ends. Calls are independent, so many circles can be in
 * flight at once. The layout should already be measured, because the path uses its current width
 * and height.
 */
package com.zc.hubei_news.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 直播点赞飘心：addHeart() 在底部中间加一颗心，沿贝塞尔曲线向上飘并淡出
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * One color is picked at random for each circle.
     */
    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB300, 0xFF29B6F6, 0xFF66BB6A, 0xFFAB47BC};
    /**
     * Milliseconds for each rise.
     */
    private static final long DURATION = 3000;

    private final Random random = new Random();
    /**
     * Circle edge length in pixels, set once from 24dp; at density 3.0 it is 72px.
     */
    private int heartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(COLORS[random.nextInt(COLORS.length)]);
        // The stroke width is 2 raw pixels and is not scaled by density.
        dot.setStroke(2, Color.WHITE);
        heart.setImageDrawable(dot);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        // The layout rules place the circle at the bottom center at first; setX and setY in the
        // update listener then take over its position.
        addView(heart, lp);

        // Both are 0 before the layout is measured; the Math.max(1, …) bounds below keep
        // Random.nextInt from throwing on a zero or negative bound.
        int w = getWidth();
        int h = getHeight();
        // Start point in the layout's coordinates, measured at the circle's top-left corner: for a
        // 400×800 layout and a 72px circle it is (164, 728).
        PointF start = new PointF((w - heartSize) / 2f, h - heartSize);
        // The end point is on the top edge at a random x from 0 to w - heartSize - 1, which is 0
        // to 327 in that example, so the circle ends fully inside horizontally.
        PointF end = new PointF(random.nextInt(Math.max(1, w - heartSize)), 0);
        // The two control points take random x values across the full width, at three quarters and
        // one quarter of the height, which gives each path its own sway.
        PointF c1 = new PointF(random.nextInt(Math.max(1, w)), h * 3 / 4f);
        PointF c2 = new PointF(random.nextInt(Math.max(1, w)), h / 4f);
        // start and end become the evaluator's p0 and p3, and the control points stay fixed for
        // this circle.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(c1, c2), start, end);
        animator.setDuration(DURATION);
        // The interpolator eases the fraction t fed to the evaluator, so the circle speeds up and
        // then slows along its path.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            heart.setX(p.x);
            heart.setY(p.y);
            // Alpha falls from 1 to 0 with the animated fraction: at 0.25 it is 0.75.
            heart.setAlpha(1 - a.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end stops finished circles from piling up; cancel()
                // also leads to onAnimationEnd.
                removeView(heart);
            }
        });
        animator.start();
    }

    /**
     * 三阶贝塞尔曲线求值
     */
    static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF c1;
        private final PointF c2;

        BezierEvaluator(PointF c1, PointF c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1 - t;
            float x = u * u * u * p0.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * p3.x;
            float y = u * u * u * p0.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * p3.y;
            return new PointF(x, y);
        }
    }
}
