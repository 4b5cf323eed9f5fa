/*
 * Loads remote images into ImageView widgets through Glide and its generated GlideApp entry point;
 * each static method sets its own placeholder, error image, caching, scaling and transforms for
 * one kind of screen element. Several methods first fetch the URL as a cached file and check its
 * type with BitmapUtils.getImageType, then make a second request by URL, either as a GIF or as a
 * still image. The two width-fitting variants decode the file themselves, size the view to the
 * screen width and crop from the top when the scaled height is too large. Every method calls
 * GrayUitls.setGray on the view unless it returned early on a null context. The only state kept
 * between calls is two static size defaults and a pending target stored in a view tag by
 * loaderGifORImage.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.view.GlideRoundTransform;

import java.io.File;

public class GlideUtils {

    /**
     * Default pixel sizes, package-visible, assigned once in the static initializer below as 1024
     * wide by 768 high.
     */
    static int imageHeightPixels;
    static int imageWidthPixels;

    static {
        /*
         * 默认加载的图片尺寸
         */
        imageHeightPixels = 768;
        imageWidthPixels = 1024;
    }

    //采用原图填充 - 根据图片宽度自適應
    public static void loaderImageWith_W_H_NO_PlaceHoder(final Context context, final String url, final ImageView iv) {
        // With a null context the method returns without loading or graying. Otherwise the view is
        // resized to the screen width, and its height follows the image's aspect ratio up to the
        // screen height plus the status bar height.
        if (context == null) return;
        /*
         * 网络图片加载，gif按gif加载；
         * 图片高度超过可用高度时从顶部截取
         */
        GlideApp.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
            // The file request reuses or downloads the original so its bytes can be inspected. No
            // placeholder is set, so the view keeps its previous content until this callback runs.
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                String imageType = BitmapUtils.getImageType(resource);

                // A GIF is loaded again by URL so that it animates, and it keeps the view's
                // current layout size, unlike the still-image branch.
                if ("gif".equals(imageType)) {
                    GlideApp.with(context).asGif().load(url).into(iv);
                } else {
                    // Decodes the cached file at full resolution. If decoding returns null,
                    // nothing is set on the view.
                    Bitmap imageBitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                    if (imageBitmap != null) {

                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        int screenWithHeight = ScreenUtils.getScreenHeight(context) + ScreenUtils.getStatusBarHeight(context);

                        int bitmapWidth = imageBitmap.getWidth();
                        int bitmapHeight = imageBitmap.getHeight();
                        // Integer scaling to the screen width: on a 1080 px screen an 800x2400
                        // bitmap gives 1080*2400/800 = 3240.
                        int fullHeight = screenWidth * bitmapHeight / bitmapWidth;//适合的图片的最佳高度

                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = screenWidth;

                        int myHeight = screenWithHeight;//最大可用高度
                        // With a 2000 px limit, 3240 exceeds it, so the view becomes 1080x2000.
                        // The crop keeps the top 2000*800/1080 = 1481 source rows (truncated from
                        // 1481.48), so the cropped part has the view's aspect ratio.
                        if (fullHeight > myHeight) {//如果图片高度大于手机的可用高度
                            layoutParams.height = myHeight;
                            iv.setLayoutParams(layoutParams);

                            //裁剪后的图
                            Bitmap clip = com.blankj.utilcode.util.ImageUtils.clip(imageBitmap, 0, 0, bitmapWidth, myHeight * bitmapWidth / screenWidth, false);
                            // FIT_XY stretches the crop to the view, and since both share the same
                            // aspect ratio, the only distortion comes from integer rounding.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(clip);
                        } else {
                            // An image that fits is shown whole. For example, 800x600 on a 1080 px
                            // screen gives a height of 810.
                            layoutParams.height = fullHeight;
                            iv.setLayoutParams(layoutParams);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(imageBitmap);
                        }

                    }
                }

            }
        });
        // Runs as soon as the request is queued, before the callback has set any bitmap.
        GrayUitls.setGray(iv);
    }

    //采用原图填充 - 根据图片宽度自適應，maxHeigth 不大于0时使用屏幕高度
    public static void loaderImageWith_W_H_NO_PlaceHoder(final Context context, final String url, final ImageView iv, final int maxHeigth) {
        // Same flow as the three-argument overload, with a configurable height limit and an added
        // near-fit band that shortens images whose scaled height lies just under the limit.
        if (context == null) return;
        /*
         * 网络图片加载，gif按gif加载；
         * 图片高度超过可用高度时从顶部截取
         */
        GlideApp.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                String imageType = BitmapUtils.getImageType(resource);

                if ("gif".equals(imageType)) {
                    GlideApp.with(context).asGif().load(url).into(iv);
                } else {
                    Bitmap imageBitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                    if (imageBitmap != null) {

                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        int screenHeight = ScreenUtils.getScreenHeight(context);
                        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
                        // A maxHeigth of 0 or below, such as -1, falls back to screen height plus
                        // status bar height.
                        int screenWithHeight = maxHeigth <= 0 ? screenHeight + statusBarHeight : maxHeigth;

                        int bitmapWidth = imageBitmap.getWidth();
                        int bitmapHeight = imageBitmap.getHeight();
                        int fullHeight = screenWidth * bitmapHeight / bitmapWidth;//适合的图片的最佳高度

                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = screenWidth;

                        int myHeight = screenWithHeight;//最大可用高度
                        if (fullHeight > myHeight) {//如果图片高度大于手机的可用高度
                            layoutParams.height = myHeight;
                            iv.setLayoutParams(layoutParams);

                            //裁剪后的图
                            Bitmap clip = com.blankj.utilcode.util.ImageUtils.clip(imageBitmap, 0, 0, bitmapWidth, myHeight * bitmapWidth / screenWidth, false);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(clip);
                        } else {//图片高度接近可用高度时，重设图片的高度
                            // The band is 18.75% of the limit. For a limit of 1600, i = 300 and
                            // minOffsetHeight = 1300, so scaled heights strictly between 1300 and
                            // 1600 are shortened.
                            int i = (int) (myHeight * 0.1875);
                            int minOffsetHeight = myHeight - i;
                            if (fullHeight < myHeight && fullHeight > minOffsetHeight) {//差距在 0.1875 以内
                                // The height is the smaller of minOffsetHeight and the raw bitmap
                                // height. For an 800x1100 bitmap on a 1080 px screen, fullHeight
                                // is 1485, which falls in the band, and the height becomes 1100
                                // because 1300 > 1100. The clip then keeps 1100*800/1080 = 814
                                // rows.
                                layoutParams.height = minOffsetHeight > bitmapHeight ? bitmapHeight : minOffsetHeight;
                                // The clip keeps rows from the top of the source bitmap, scaled from
                                // the layout height by bitmapWidth / screenWidth (at least one row).
                                // A fullHeight exactly equal to myHeight skips this branch and is
                                // shown uncropped.
                                Bitmap clip = com.blankj.utilcode.util.ImageUtils.clip(imageBitmap, 0, 0, bitmapWidth,
                                        Math.max(1, layoutParams.height * bitmapWidth / screenWidth), false);
                                iv.setLayoutParams(layoutParams);
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv.setImageBitmap(clip);
                            } else {
                                // Scaled heights at or below minOffsetHeight, for example 1300 or
                                // less with a 1600 limit, are shown whole at fullHeight.
                                layoutParams.height = fullHeight;
                                iv.setLayoutParams(layoutParams);
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv.setImageBitmap(imageBitmap);
                            }

                        }

                    }
                }

            }
        });
        // Grays the view right after queuing the request, as in the other overload.
        GrayUitls.setGray(iv);
    }


    //采用默认占位图，然后加载gif 或者image
    public static void loaderGifORImage(final Context context, final String url, final ImageView iv) {
        if (context == null) return;
        // A file request still pending for this view from an earlier call is cancelled first.
        Object pendingTarget = iv.getTag(R.mipmap.tjbase_default_bg);
        // The tag is keyed by the resource id R.mipmap.tjbase_default_bg. Only a SimpleTarget is
        // cleared, so a null tag or any other object is ignored. Clearing cancels the earlier file
        // request, so its callback cannot later overwrite the image chosen by this call.
        if (pendingTarget instanceof SimpleTarget) {
            GlideApp.with(context).clear((SimpleTarget<?>) pendingTarget);
        }
        // For a null or empty URL, Glide is still called so the placeholder or error drawable
        // appears. No file request is made and no tag is stored.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg).skipMemoryCache(false)
                    .dontAnimate().thumbnail(0.1f).into(iv);
        } else {
            // into() returns the target it was given, and this target is stored as the tag so the
            // next call on the same view can cancel it.
            iv.setTag(R.mipmap.tjbase_default_bg, GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    String imageType = BitmapUtils.getImageType(resource);
                    // The GIF branch sets only a placeholder, with no error drawable, crop or
                    // thumbnail. The still branch crops to the center, has an error drawable and
                    // requests a thumbnail at one tenth of the size.
                    if ("gif".equals(imageType)) {
                        GlideApp.with(context).asGif().load(url).placeholder(R.mipmap.tjbase_default_bg).into(iv);
                    } else {
                        Glide.with(context).load(url).placeholder(R.mipmap.tjbase_default_bg)
                                .error(R.mipmap.tjbase_default_bg).skipMemoryCache(false).dontAnimate().centerCrop().thumbnail(0.1f).into(iv);
                    }
                }
            }));
        }
        GrayUitls.setGray(iv);
    }

    //爆料图片按控件宽度加载缩略图
    public static void loaderImageWithBaoliao(Context context, String url, ImageView imageview) {
        // With a null context the method returns before any URL handling or graying.
        if (context == null) return;
        if (!TextUtils.isEmpty(url)) {
            // Only the text before the first "imageView2/" is kept, without a trailing separator,
            // dropping any processing parameters already in the URL.
            String[] split = url.split("imageView2/");
            // Only the text before the first "imageView2/" is kept. For example,
            // "a.jpg?imageView2/1/w/100" splits into "a.jpg?" and "1/w/100", and trimming leaves
            // "a.jpg". A URL without the marker splits into one part and is left unchanged.
            if (split.length >= 2) {
                url = split[0];
                // The loop removes repeated trailing separators, so "a.jpg?x=1&?" ends as
                // "a.jpg?x=1".
                while (url.endsWith("?") || url.endsWith("&")) {
                    url = url.substring(0, url.length() - 1);
                }
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getWidth() reports the view's laid-out width, which is 0 before the view has been
        // measured, so the request then asks for width 0.
        int width = imageview.getWidth();
        int height = display.getHeight();
        // A new width parameter is appended with "&" when a query already exists and "?"
        // otherwise. With a width of 540, "a.jpg" becomes "a.jpg?imageView2/4/w/540" and
        // "a.jpg?x=1" becomes "a.jpg?x=1&imageView2/4/w/540".
        url = url + ((url != null && url.contains("?")) ? "&" : "?") + "imageView2/4/w/" + width;
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageview);
        GrayUitls.setGray(imageview);

    }

    //默认显示与加载
    public static void loaderImage(Context context, String url, ImageView imageview) {
        // With a null context the method returns early. Both the original data and the transformed
        // results are cached on disk, and there is no error drawable, so a failed load leaves the
        // placeholder.
        if (context == null) return;

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        if (!TextUtils.isEmpty(url) && !"".equals(url)) {
            // GIF detection uses only the URL's ending. It is case-sensitive and needs no dot, so
            // "x.GIF" is loaded as a still image while any URL ending in "gif" is loaded as a GIF.
            if (url.endsWith("gif")) {
                GlideApp.with(context)
                        .asGif()
                        .load(url)
                        .apply(requestOptions)
                        .into(imageview);
            } else {
                GlideApp.with(context)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageview);
            }
        } else {
            // A null or empty URL takes the plain request, which shows the placeholder.
            GlideApp.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageview);
        }

        GrayUitls.setGray(imageview);
    }


    public static void loaderImageDefaultScaleType(Context context, String url, ImageView imageview) {
        // The same drawable serves as placeholder and error image. No transform is set, so the
        // ImageView's own scale type decides the fit.
        if (context == null) return;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.tjbase_item_default_img)
                .error(R.drawable.tjbase_item_default_img)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageview);
        GrayUitls.setGray(imageview);
    }


    //居中裁剪加载
    public static void loaderRoundImage(Context context, String url, ImageView imageview) {
        // Applies only a center crop, without any rounding transform, and shows the same default
        // drawable as placeholder and on error.
        if (context == null) return;
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);

        GlideApp.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageview);
        GrayUitls.setGray(imageview);
    }


    //头像圆形
    public static void loaderGlideCircleImageIC(Context context, String url, ImageView imageview) {
        // The memory cache is skipped, so each call decodes the image again from disk or the
        // network before applying the circle transform.
        if (context != null) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(imageview);
        }
        GrayUitls.setGray(imageview);
    }

    //我的头像 - 圆形
    public static void loaderCircleHead(Context context, String url, ImageView img) {
        if (context != null) {
            // Logs the URL at error level, printing "null" for a null URL, before loading with the
            // default avatar shown on error.
            Log.e("输出头像url =", String.valueOf(url));
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(img);
        }
        GrayUitls.setGray(img);
    }


    //我的头像 - 圆形 - 红色边框
    public static void loaderCircleHeadRed(Context context, String url, ImageView img) {
        // Same as loaderCircleHead except for the transform class and the log line. No placeholder
        // is set, so the view keeps its previous content while loading.
        if (context != null) {
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransformRed(context))
                    .into(img);
        }
        GrayUitls.setGray(img);
    }

    //圆角的图片
    public static void loaderHanldeRoundImage(Context context, String url, ImageView imageview, int radius) {
        if (context != null) {
            // CenterCrop runs before the rounding transform, so the corners are cut on the already
            // cropped image. An empty or null URL loads the common_default_bg resource instead of
            // calling the network.
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);

            GlideApp.with(context)
                    .load(StringUtils.isEmpty(url) ? R.mipmap.common_default_bg : url)
                    .apply(requestOptions)
                    .into(imageview);
        }
        GrayUitls.setGray(imageview);
    }


    //左上角和下角圆角的图片
    public static void loaderRoundImageLeftTB(Context context, String url, ImageView imageview, int radius) {
        if (context != null) {
            // Differs from loaderHanldeRoundImage only in the third GlideRoundTransform argument,
            // in an extra centerCrop() call before the transforms, and in passing an empty URL
            // straight to Glide.
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 5);

            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);

            GlideApp.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageview);
        }
        GrayUitls.setGray(imageview);
    }


    //左上角和右上角圆角的图片
    public static void loaderRoundImageLeftRightT(Context context, String url, ImageView imageview, int radius) {
        if (context != null) {
            // Same as loaderRoundImageLeftTB apart from the third GlideRoundTransform argument.
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 3);

            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);

            GlideApp.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageview);
        }
        GrayUitls.setGray(imageview);
    }

    //闪屏图片加载，gif按gif加载
    public static void loadSplashImage(final Context context, final String urlTemp, final ImageView iv) {
        if (context == null) return;
        // These options, with the welcome image as placeholder and error, are shared by the file
        // request and the still-image request. The GIF branch does not apply them.
        final RequestOptions options = new RequestOptions().placeholder(R.mipmap.welcome)
                .error(R.mipmap.welcome).skipMemoryCache(false).dontAnimate()
                .priority(Priority.NORMAL);

        // An empty or null URL skips type detection and shows the welcome placeholder through a
        // single direct request.
        if (TextUtils.isEmpty(urlTemp)) {//url为空时直接显示占位图
            Glide.with(context).load(urlTemp).apply(options).thumbnail(0.1f).into(iv);
        } else {
            GlideApp.with(context).asFile().load(urlTemp).apply(options).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    String imageType = BitmapUtils.getImageType(resource);
                    // A GIF is requested again by URL without the shared options, so there is no
                    // placeholder or error image while it loads.
                    if ("gif".equals(imageType)) {
                        GlideApp.with(context).asGif().load(urlTemp).skipMemoryCache(false).into(iv);
                    } else {
                        Glide.with(context).load(urlTemp).apply(options).thumbnail(0.1f).into(iv);
                    }
                }
            });
        }

        // Grays the view immediately, even while the file type check is still pending.
        GrayUitls.setGray(iv);
    }
}
