/*
 * For each page it instantiates, Banner calls createImageView, then displayImage with that page's
 * data item.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * Banner 每页的视图：createImageView 生成视图，displayImage 把该页的数据显示上去。
 */
public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
