/*
 * Holds one pinned scrolling-text entry as plain fields with getters and setters and no logic of
 * its own. Being Serializable lets an entry travel inside an Android Intent or Bundle. Numeric
 * fields that were never set read as 0 and text fields as null, so callers must tell a missing
 * value from a real 0 themselves.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 置顶滚动文字条目（stickList）。
 */
public class TopScrollTextBean implements Serializable {
    /**
     * The entry's own id is kept separately from contentId, and the two need not match.
     */
    private int id;
    private int contentId;
    /**
     * contentType, specialType and specialListStyle are raw integer codes kept exactly as
     * received, and nothing here checks their range.
     */
    private int contentType;
    private int specialType;
    private int specialListStyle;
    /**
     * Text and link fields are stored as given, so both null and empty are possible, and nothing
     * here trims or checks them.
     */
    private String title;
    private String subtitle;
    private String imgUrl;
    private String shareUrl;
    private String mobileUrl;
    private String source;
    /**
     * Both time fields stay as unparsed strings, so any formatting or comparison happens in the
     * caller.
     */
    private String creationTime;
    private String publishDetailedTime;
    /**
     * classfyStyleMode and indexMode are integer codes passed through unchanged, and they default
     * to 0 when never set.
     */
    private int classfyStyleMode;
    private int indexMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getSpecialListStyle() {
        return specialListStyle;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setPublishDetailedTime(String publishDetailedTime) {
        this.publishDetailedTime = publishDetailedTime;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }
}
