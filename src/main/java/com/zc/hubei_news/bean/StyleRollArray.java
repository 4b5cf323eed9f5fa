/*
 * Holds one rolling entry with its own id, the target content's id and type, a styleType and a
 * title, all read-only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 滚动专题条目（styleRollArray）。
 */
public class StyleRollArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    /**
     * Kept separate from contentType; this class does not relate the two.
     */
    private int styleType;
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

    public int getStyleType() {
        return styleType;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
