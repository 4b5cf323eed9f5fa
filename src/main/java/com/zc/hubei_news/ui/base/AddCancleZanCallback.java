/*
 * As a single-method interface it can be written as a lambda.
 */
package com.zc.hubei_news.ui.base;

/**
 * 点赞/取消点赞结果：是否成功，当前点赞数
 */
public interface AddCancleZanCallback {

    void onComplete(boolean flag, int topCount);
}
