/*
 * With two abstract methods it needs a full class; a lambda cannot implement it.
 */
package com.zc.hubei_news.ui.base;

/**
 * 收藏/取消收藏结果
 */
public interface CollectCallback {

    void onAdd(boolean result);

    void oncancel(boolean result);
}
