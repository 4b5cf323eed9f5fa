/*
 * Sizes ImageViews to an image's aspect ratio. The height is set from the view's width, or from
 * the screen width before layout, together with the image's width and height. Those come either
 * from a Bitmap or from a resource read without decoding its pixels.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * 按图片宽高比调整 ImageView 高度
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 读取资源图片的宽高，写入 wh[0]、wh[1]；读不到时保持原值
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] wh) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the size is read and no bitmap is returned; outWidth
        // and outHeight are not positive for resources the decoder cannot read. wh must have at
        // least two slots.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            wh[0] = options.outWidth;
            wh[1] = options.outHeight;
            return;
        }
        // 非位图资源（如 shape）取固有尺寸
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            wh[0] = drawable.getIntrinsicWidth();
            wh[1] = drawable.getIntrinsicHeight();
        }
    }

    /**
     * 宽度不变（未布局时取屏幕宽度），高度按 width:height 设置；宽高不大于 0 时不处理
     */
    public static void setImageViewRatio(Context context, ImageView imageView, int width, int height) {
        if (imageView == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = imageView.getWidth() > 0 ? imageView.getWidth() : ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Widened to long so viewWidth * height cannot overflow int; a view 1080 wide with a 16:9
        // image gives 1080 * 9 / 16 = 607.
        lp.height = (int) ((long) viewWidth * height / width);
        imageView.setLayoutParams(lp);
    }

    public static void setImageViewRatio(Context context, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
    }
}
