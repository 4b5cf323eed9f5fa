/*
 * Declares the six read-only values that any shareable content must supply.
 */
package com.zc.hubei_news.bean;

/**
 * 可分享的内容：分享面板读取标题、副标题、图片和链接。
 */
public interface Shareable {
    int getId();

    int getContentType();

    String getShareTitle();

    String getShareSubTitle();

    String getShareImg();

    String getShareUrl();
}
