/*
 * Glide bitmap transformation that redraws an image with rounded corners, either all four or on
 * one side only. The constructor converts the radius from dp to pixels once. transform paints the
 * source through a BitmapShader into a pooled bitmap of the same size and ignores outWidth and
 * outHeight. equals, hashCode and updateDiskCacheKey all derive from radius and cornerType, so
 * Glide's memory and disk caches keep differently rounded results apart.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径单位 dp。cornerType：0 四角，3 左上和右上，5 左上和左下。
 */
public class GlideRoundTransform extends BitmapTransformation {
    public static final int CORNER_ALL = 0;
    public static final int CORNER_TOP = 3;
    public static final int CORNER_LEFT = 5;
    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int cornerType;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int radiusDp, int cornerType) {
        // Example: 8 dp at density 3 gives a 24 px radius.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Same size as the source. setHasAlpha keeps the cut-off corners transparent in a reused
        // pooled bitmap.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with a shader the size of the canvas maps source pixels one to one.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角用直角补上
        if (cornerType == CORNER_TOP) {
            // Repaints the bottom strip, radius tall, as a plain rectangle, so only the top
            // corners stay round.
            canvas.drawRect(0, height - radius, width, height, paint);
        } else if (cornerType == CORNER_LEFT) {
            // Repaints the right strip, radius wide, so only the left corners stay round; any
            // other cornerType leaves all four round.
            canvas.drawRect(width - radius, 0, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return other.radius == radius && other.cornerType == cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The radius is scaled by 100 and truncated: 24.0 px adds 2400*31, so equal objects always
        // hash the same.
        return ID.hashCode() + (int) (radius * 100) * 31 + cornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Key text such as ID + "24.0_3" differs per setting, so cached files for one radius or
        // side are not reused for another.
        messageDigest.update((ID + radius + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
