/*
 * Sizes ImageViews to keep an image's aspect ratio. The height is derived from the view's width,
 * or from the screen width when the view is not yet measured, and is written into the existing
 * layout params. A helper reads a drawable resource's pixel size without decoding its pixels.
 */
package com.tj.tjvote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 按图片宽高比设置 ImageView 的高度（宽度取控件宽度，未测量时取屏幕宽度）
 */
public class VoteImageUtils {

    /**
     * 读取资源图片的宽高，写入 wh[0]、wh[1]
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] wh) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded and no bitmap is allocated; on failure outWidth and
        // outHeight are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // The caller supplies an array with at least two slots; width goes to index 0 and height
        // to index 1.
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
    }

    public static void setImageViewRatio(Context context, ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public static void setImageViewRatio(Context context, ImageView imageView, int width, int height) {
        // Non-positive sizes, including the -1 from a failed bounds decode, leave the view
        // unchanged.
        if (imageView == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = imageView.getWidth();
        // Before layout the width is 0, so the full screen width is used instead, which assumes
        // the view spans the screen.
        if (viewWidth <= 0) {
            viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            // Height scales by the image ratio: width 1080 with an 800x600 image gives 1080 * 600
            // / 800 = 810. A view without layout params is left unchanged.
            params.height = viewWidth * height / width;
            imageView.setLayoutParams(params);
        }
    }
}
