/*
 * Glide transformation that crops a bitmap to a circle and then strokes a BORDER_COLOR ring around
 * it on the same bitmap. The border width is fixed at two density-independent pixels when the
 * instance is created.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪加红色边框（头像）
 */
public class GlideCircleTransformRed extends BitmapTransformation {

    private static final String ID = "com.zc.hubei_news.utils.GlideCircleTransformRed";
    private static final int BORDER_COLOR = Color.parseColor("#E5322D");

    private final float borderWidth;

    public GlideCircleTransformRed(Context context) {
        // Two dp converted to pixels: at density 3.0 the border is 6 px.
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // The ring is drawn straight onto the cropped bitmap, which is then returned.
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(BORDER_COLOR);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its circle, so the radius is pulled in by half the width to keep
        // the outer edge inside the bitmap: size 120 and width 6 give radius 57, painting from 54
        // to 60 out from the centre.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformRed;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
