/*
 * A single-method callback that receives the tapped empty-state view.
 */
package com.zc.hubei_news.listener;

import android.view.View;

/**
 * 空布局（无数据/无网络）点击，一般用于重试
 */
public interface EmptyViewClickListener {

    void onViewClick(View view);
}
