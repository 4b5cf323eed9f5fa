package com.tj.baoliao.utils;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

/**
 * 相册选择器的图片加载引擎（Glide 4）。选择器接口目前不向引擎要任何加载
 */
public class Glide4Engine implements ImageEngine {
}
