/*
 * Serializable settings for how a template block is shown: a style and a theme string, a content
 * count and a set of display and support switches. Values go in through setters, and only style,
 * theme and the related-video and description switches can be read back.
 */
package com.zc.hubei_news.styletype;

import java.io.Serializable;

/**
 * 模板样式（templateStyle）。
 */
public class TemplateStyle implements Serializable {
    private String style;
    private String theme;
    /**
     * Count of content items, 0 until setContentCount is called; every boolean switch likewise
     * starts as false.
     */
    private int contentCount;
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isDisplayCollection;
    private boolean isDisplayShare;
    private boolean isSupportComment;
    private boolean isSupportRelatedVideo;
    private boolean isSupportDescription;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    /**
     * Returns the stored switch, false unless setIsSupportRelatedVideo has set it to true.
     */
    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public boolean isSupportDescription() {
        return isSupportDescription;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
}
