/*
 * Two "more" callbacks: the subscription list, and browsing more media accounts.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * 自媒体“更多”入口：我的订阅更多、自媒体号更多
 */
public interface OnClickMediaMoreListener {

    void onItemClickMySubscribeMore();

    void onItemClickMediaMore();
}
