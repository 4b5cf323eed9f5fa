/*
 * It has a single method, so a lambda that returns the handled flag fits it.
 */
package com.zc.hubei_news.ui.base;

/**
 * 返回键监听，返回 true 表示已处理
 */
public interface OnClickBackKeyListener {

    boolean onClickBackKey();
}
