/*
 * Shared Universal-Image-Loader instance and display options. As interface fields they are static
 * final and built once, when the interface is first used, so every user shares the same option
 * objects. The general options decode as RGB_565, which uses two bytes per pixel and has no alpha.
 * The avatar options round images with CircleBitmapDisplayer.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zc.hubei_news.R;

/**
 * Universal-Image-Loader 的共用实例与显示选项（ImageLoader 在 App 中初始化）
 */
public interface ImageLoaderInterface {

    /**
     * getInstance returns the library's singleton, so every user of this field shares one loader.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 普通图片：默认图占位，内存和磁盘缓存
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.common_list_item_default_img)
            .showImageForEmptyUri(R.drawable.common_list_item_default_img)
            .showImageOnFail(R.drawable.common_list_item_default_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 头像：圆形，默认头像占位
     */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.defaultavatar)
            .showImageForEmptyUri(R.mipmap.defaultavatar)
            .showImageOnFail(R.mipmap.defaultavatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();
}
