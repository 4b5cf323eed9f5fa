/*
 * Static helpers that start Glide image loads into ImageViews with fixed placeholder, error, crop,
 * rounding, circle or blur settings, so callers pass only a view and a source. Each helper builds
 * its request from the view's own context or a passed Context, and Glide then loads and displays
 * the image asynchronously. Several helpers skip the load when the view is null, while others use
 * the view directly. No state is kept apart from the brand constant used by the reflective system
 * check, and a separate decoder reads files into bitmaps, retrying at a coarser sample size after
 * running out of memory.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {
    /**
     * Compared against the brand string obtained by reflection in isHarmonyOSa.
     */
    private static final String HARMONY_OS = "harmony"; // 鸿蒙系统
    //我的界面的加载器
    public static void mineLoaderRoundImage(String path, ImageView iv, int roundvalues){
        // CenterCrop runs before GlideRoundTransform, so the corners are cut from the already
        // cropped image; the same round background serves as both placeholder and error image, and
        // dontAnimate shows the result without a transition.
        Glide.with(iv.getContext())
                .load(path)
                .transform(new CenterCrop(), new GlideRoundTransform(iv.getContext(), roundvalues))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(iv);
    }
    //活动界面广告加载器
    public static void loaderActImage(ImageView imageView, String adPath){
        // A null view skips the load entirely instead of throwing.
        if(imageView != null) {
            Glide.with(imageView.getContext())
                    .load(adPath)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(imageView);
        }
    }
    public static void loadImage(ImageView imageView, String url){

        // Crops to fill the view and shows the default background until the image arrives.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();

        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url).apply(options).placeholder(R.mipmap.tjbase_default_bg).into(imageView);
        }
    }
    //自定义占位图，不使用内存缓存
    public static void loadImage(ImageView imageView, String url, int pladHolder) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(pladHolder)
                .dontAnimate();
        if (imageView != null) {
            // skipMemoryCache(true) makes every call bypass Glide's memory cache, so the image
            // comes from the disk cache or the source each time.
            Glide.with(imageView.getContext()).load(url).skipMemoryCache(true).apply(options).into(imageView);
        }
    }
    public static void loadImage(ImageView imageView, String url, String type) {

        RequestOptions options = null;
        // The type string picks a preset; a null type throws NullPointerException because a switch
        // on a String dereferences it, and any unknown value falls to the default preset, which
        // has no centerCrop.
        switch (type) {
            case "options":
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
                break;
            // This preset and "optionsEmpty" build identical options with no placeholder, so the
            // view stays blank until loading finishes.
            case "optionsNoEmpty":
                options = new RequestOptions()
                        .centerCrop()
                        .dontAnimate();
                break;
            case "optionsEmpty":
                options = new RequestOptions()
                        .centerCrop()
                        .dontAnimate();

                break;

            case "optionsXCRex":
                // This case reads imageView's context while building the options, so it needs a
                // non-null view even though the null check comes later.
                options = new RequestOptions()
                        .centerCrop()
                        .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), 20, 3));

                options.placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate();
                break;
            case "optionsPhoto":
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.defaultavatar)
                        .dontAnimate();
                break;
            case "optionsPhotoIssue":
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_common_list_portrait)
                        .dontAnimate();
                break;
            case "options_huodongdetail_backer":
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.backer_icon_huodongdetail)
                        .dontAnimate();
                break;
            default:
                options = new RequestOptions()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
                break;
        }

        if (imageView != null) {
            // The options built above are applied here; the null check only guards the load
            // itself.
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载圆形用户头像
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            // The image is cut to a circle, and the default avatar shows while loading; no error
            // image is set.
            Glide.with(imageView.getContext()).load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .placeholder(R.mipmap.defaultavatar)
            .into(imageView);
        }
    }
    public static void loadBlur(ImageView imageView, String url) {
        if (imageView != null) {
            // Blurs the image after a centre crop, with the default background as placeholder.
            Glide.with(imageView.getContext())
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,3)))
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(imageView);
        }
    }
    public static void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            // Circle-cropped load with a round placeholder and no transition.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.mipmap.round_tjbase_default_bg)
                    .transform(new CircleCrop())
                    .dontAnimate()
                    .into(imageView);
        }
    }
    /**
     * The passed resource id is used only as the placeholder; no error image is set for failed
     * loads.
     */
    public static void loadCircleImage(ImageView imageView, String url,int errorDrawable) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(errorDrawable)
                    .transform(new CircleCrop())
                    .into(imageView);
        }
    }

    public static void loadImage(ImageView imageView, int resid) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();

        if (imageView != null) {
            // load(int) treats resid as an Android resource id rather than a URL.
            Glide.with(imageView.getContext()).load(resid).apply(options).into(imageView);
        }
    }

    /**
     * 带圆角的加载方法
     */
    public static void loaderRoundImageLeftRightT(String path, ImageView iv, int roundvalues){
        // Same as loaderRoundImage except for the extra third argument to GlideRoundTransform.
        Glide.with(iv.getContext())
                .load(path)
                .transform(new CenterCrop(), new GlideRoundTransform(iv.getContext(), roundvalues,3))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(iv);
    }

    /**
     * 圆角图片加载方法
     */
    public static void loaderRoundImage(String path, ImageView iv, int roundvalues){
        Glide.with(iv.getContext())
                .load(path)
                .transform(new CenterCrop(), new GlideRoundTransform(iv.getContext(), roundvalues))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(iv);
    }

    /**
     * glide显示gif图片
     */
    public static void loadGif(Context context, int gifRes, ImageView imageView) {
        // Android never assigns resource id 0, so 0 means no GIF and nothing is loaded.
        if (gifRes != 0) {
            // DiskCacheStrategy.RESOURCE caches the decoded resource on disk rather than the
            // original data.
            RequestOptions options = new RequestOptions().
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    priority(Priority.NORMAL);
            // asGif() makes the request decode an animated GifDrawable instead of a still bitmap.
            Glide.with(context).
                    asGif().
                    load(gifRes).
                    apply(options).
                    into(imageView);
        }

    }

    /**
     * 圆角加载方式
     */
    public static void loaderHanldeRoundImage(final String path, final ImageView iv){
        if(iv != null){
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .skipMemoryCache(true)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .priority(Priority.NORMAL);
            Glide.with(iv.getContext()).load(path).apply(options).into(iv);
        }
    }
    /**
     * 适配华为鸿蒙系统
     */
    public static boolean isHarmonyOSa() {
        // Any failure in the reflective lookup or call falls through to the catch blocks and ends
        // in false.
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            // Only a non-null loader with no parent is accepted; a null loader or one with a
            // parent yields false before the brand is read.
            if (classLoader == null || classLoader.getParent() != null) {
                // parent不为null, 表示不是BootstrapClassLoader加载
                return false;
            }

            // Putting the constant first means a null brand from invoke gives false instead of a
            // NullPointerException.
            return HARMONY_OS.equals(getOsBrand.invoke(buildExClass));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //加载标题头背景
    public static void loadHomeTopBg(Context context, final ImageView topLayout, String url) {

        // The status bar height is only logged here and does not affect the load.
        int value = BarUtils.getStatusBarHeight();
        Log.e("状态栏高度：", "value: " + value);
        // A null or empty url leaves the view unchanged.
        if (!StringUtil.isEmpty(url)) {
            // The suffix test is case-sensitive, so a URL ending in ".GIF" goes down the bitmap
            // path.
            if (url.endsWith(".gif")) {
                Glide.with(context).asGif().load(url).into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        // A GifDrawable delivered to a custom target does not animate until it is
                        // started, so start() comes before it is set on the view.
                        resource.start();
                        topLayout.setImageDrawable(resource);
                    }
                });
            } else {
                // Still images are loaded as Bitmap and wrapped in a drawable, so the view
                // receives a drawable on both paths.
                Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Drawable drawable = new BitmapDrawable(resource);

                        topLayout.setImageDrawable(drawable);
                    }
                });
            }
        }

    }


    /**
     * 读取图像文件为BitMap(避免OOM)
     *
     * @param opts 解码参数。建议传null
     */
    public static Bitmap safeDecodeBimtapFile(File file, BitmapFactory.Options opts) {
        Bitmap bmp = null;
        int scaleTimes = 1;
        FileInputStream stream = null;
        // A caller-supplied opts object is used as given, and its inSampleSize is doubled in place
        // on each retry.
        if (opts == null) {
            opts = new BitmapFactory.Options();
            opts.inSampleSize = scaleTimes;
        }
        for (int i = 0; i < 5; i++) {
            try {
                stream = new FileInputStream(file);
                bmp = BitmapFactory.decodeStream(stream, null, opts);
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (FileNotFoundException e) {
                break;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Doubling the sample size halves each dimension, so going from 1 to 2 decodes a
                // quarter of the pixels.
                opts.inSampleSize *= 2;
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                continue;
            }

        }

        // Null when the file is missing, when all five attempts run out of memory, or when
        // decodeStream could not decode the data.
        return bmp;
    }


    public static void loadFitXY(String adPath, ImageView iv) {
        // No crop or transform is set, so the image is scaled only by the ImageView's own
        // scaleType.
        Glide.with(iv.getContext())
                .load(adPath)
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(iv);
    }
}
