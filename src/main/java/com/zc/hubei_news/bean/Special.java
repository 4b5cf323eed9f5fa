/*
 * Represents a special topic that can be shared. It implements Shareable by returning title as the
 * share title, summary as the subtitle and imgUrl as the image, while getId, getContentType and
 * getShareUrl serve both the interface and ordinary reads. It also stores a publish time, a
 * collect flag and its columns.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题。
 */
public class Special implements Shareable, Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private int contentType;
    private String publishTime;
    private String summary;
    private String shareUrl;
    private int isCollect;
    /**
     * Column must also be Serializable for a Special with columns to serialize.
     */
    private List<Column> columns;

    /**
     * The share title and getTitle read the same field, so setTitle changes both.
     */
    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareSubTitle() {
        return summary;
    }

    @Override
    public String getShareImg() {
        return imgUrl;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }
}
