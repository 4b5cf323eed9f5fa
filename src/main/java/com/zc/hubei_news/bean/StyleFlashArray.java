/*
 * Holds one flash-news entry: its own id, the target content's id and type, and the title to show;
 * all values are read-only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 快讯条目（styleFlashArray）。
 */
public class StyleFlashArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
