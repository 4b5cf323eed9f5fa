package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * 自媒体稿件点击监听（binder 只持有此类型的字段，未调用任何方法）
 */
public interface OnClickMediaNewsDetailListener {
}
