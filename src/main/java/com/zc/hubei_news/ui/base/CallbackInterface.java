/*
 * A functional interface; a lambda that takes the success flag can implement it.
 */
package com.zc.hubei_news.ui.base;

/**
 * 通用结果回调
 */
public interface CallbackInterface {

    void onComplete(boolean success);
}
