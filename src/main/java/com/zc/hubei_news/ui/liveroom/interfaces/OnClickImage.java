/*
 * Callback receiving the clicked view, all image URLs and the index tapped.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * 点击评论图片：图片地址列表与点击的位置
 */
public interface OnClickImage {

    void onClick(View view, ArrayList<String> urls, int position);
}
