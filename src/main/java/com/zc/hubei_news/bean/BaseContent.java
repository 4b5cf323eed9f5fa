/*
 * Shared base for content items. Fields arrive through setters or direct field filling, and are
 * read back through getters. contentType is the one protected field, so subclasses can read and
 * write it without the accessors. getCountID is an overridable hook that reports the id used for
 * statistics. Publish and creation times are kept as the strings received, with no date parsing
 * here. The backer fields hold the sponsor's name, link, thumbnail and resource id alongside the
 * content.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 内容的基本字段：记录id、标题、摘要、图片、分享链接、发布时间、栏目和内容类型。
 */
public class BaseContent implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String shareUrl;
    private String publishTime;
    /**
     * A String even though id is an int; compare channel ids as strings, not numbers.
     */
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    /** 直播间赞助商名称 */
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    private int backerResourceId;

    /** Content 直接读写这个字段，同时维护它的类型枚举 */
    protected int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 统计用的id，默认就是记录id。
     */
    public int getCountID() {
        // Goes through getId rather than the field, so a subclass that overrides getId also
        // changes this value unless it overrides getCountID too.
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }
}
