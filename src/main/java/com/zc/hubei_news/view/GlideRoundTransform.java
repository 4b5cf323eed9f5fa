/*
 * Glide bitmap transformation that center-crops to the requested size, then redraws the result
 * through a bitmap shader inside a rounded rectangle whose rounded corners are chosen by bit
 * flags. equals, hashCode and updateDiskCacheKey all derive from radius and corners, so Glide
 * caches each variant separately.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪，再按 corners 指定的角画圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    /**
     * All four flags together: 1 | 2 | 4 | 8 = 15.
     */
    public static final int CORNER_ALL = 15;

    private static final String ID = "com.zc.hubei_news.view.GlideRoundTransform";

    /**
     * Corner radius in pixels, converted from dp once at construction; radius 8 at density 3 gives
     * 24.
     */
    private final float radius;
    private final int corners;

    /**
     * 四角圆角，radius 单位 dp
     */
    public GlideRoundTransform(Context context, int radius) {
        this(context, radius, CORNER_ALL);
    }

    /**
     * @param corners CORNER_* 的组合，如 5 为左侧两角，3 为上方两角
     */
    public GlideRoundTransform(Context context, int radius, int corners) {
        this.radius = radius * context.getResources().getDisplayMetrics().density;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's pool.get returns a transparent bitmap, so the area outside the rounded path
        // stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Unselected corners get radius 0 and stay square; with corners 5, only top-left and
        // bottom-left are rounded.
        float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
        float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
        float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Because radius is in pixels, the same dp radius at different densities gives unequal
        // transforms and separate cache entries.
        return other.radius == radius && other.corners == corners;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(radius) + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + corners).getBytes(StandardCharsets.UTF_8));
    }
}
