/*
 * Displays a Universal-Image-Loader bitmap with only the chosen corners rounded. display wraps
 * each loaded bitmap in a new FlexibleRoundedDrawable. That drawable fills a path using a
 * BitmapShader of the bitmap. The path and the shader matrix are rebuilt whenever the drawable's
 * bounds change, so nothing is drawn until bounds have been set.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 可指定哪几个角为圆角的 UIL 显示器
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * Each corner is its own bit so the flags can be OR-ed: top-left | top-right is 3, which
     * rounds only the top edge.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;

    private final int cornerRadius;
    private final int corners;

    /**
     * @param cornerRadius 圆角半径（px）
     * @param corners      圆角位置，CORNER_* 的组合；15 为四角
     */
    public FlexibleRoundedBitmapDisplayer(int cornerRadius, int corners) {
        this.cornerRadius = cornerRadius;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new FlexibleRoundedDrawable(bitmap, cornerRadius, corners));
    }

    /**
     * rect and path are reused on every bounds change, so draw only has to fill the path that is
     * already stored.
     */
    static class FlexibleRoundedDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final BitmapShader shader;
        private final int bitmapWidth;
        private final int bitmapHeight;
        private final float radius;
        private final int corners;
        private final RectF rect = new RectF();
        private final Path path = new Path();

        FlexibleRoundedDrawable(Bitmap bitmap, int radius, int corners) {
            this.radius = radius;
            this.corners = corners;
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            // CLAMP repeats edge pixels outside the bitmap; with the FILL matrix set later, the
            // bitmap covers the bounds exactly, so those edge pixels never show.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            rect.set(bounds);
            android.graphics.Matrix m = new android.graphics.Matrix();
            // FILL stretches the whole bitmap to the bounds without keeping its aspect ratio: a
            // 200x100 bitmap in 300x300 bounds is scaled 1.5 across and 3 down.
            m.setRectToRect(new RectF(0, 0, bitmapWidth, bitmapHeight), rect, android.graphics.Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(m);
            // A corner whose bit is clear gets radius 0 and stays square.
            float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
            float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
            float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
            float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
            path.reset();
            // addRoundRect takes x,y radius pairs clockwise from top-left (top-left, top-right,
            // bottom-right, bottom-left), which is why br comes before bl.
            path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // The bitmap's own size is reported so a view can measure and scale this drawable like
            // a plain bitmap.
            return bitmapWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmapHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the pixels outside the rounded corners are left
            // undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
