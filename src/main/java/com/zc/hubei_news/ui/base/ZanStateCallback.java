/*
 * Unlike ComZanStateCallback, it also reports whether the query itself succeeded.
 */
package com.zc.hubei_news.ui.base;

/**
 * 点赞状态查询结果：请求是否成功，是否已点赞，点赞数
 */
public interface ZanStateCallback {

    void onComplete(boolean flag, boolean isSelectd, int topCount);
}
