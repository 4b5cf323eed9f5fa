/*
 * It has one abstract method, so callers may supply a lambda for the result.
 */
package com.zc.hubei_news.ui.base;

/**
 * 点赞状态：是否已点赞，点赞数
 */
public interface ComZanStateCallback {

    void onComplete(boolean isSelected, int topCount);
}
