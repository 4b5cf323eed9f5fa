/*
 * Exposes the ImageLoader singleton as an interface constant that implementing classes can use by
 * the bare name imageLoader.
 */
package com.tj.tjbase.utils.imageloaderutils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal-Image-Loader 的共用实例。使用前须已调用 ImageLoader.getInstance().init(..)。
 */
public interface ImageLoaderInterface {
    ImageLoader imageLoader = ImageLoader.getInstance();
}
