/*
 * Extends ContentBean with detail-page fields: a sort value, summary, editor, frechannelId, three
 * time strings, a single bigUrl and a list of picture URLs. Every field has a setter and sits
 * alongside the inherited ones, so one instance serves both list and detail data.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * 自媒体号详情页的内容条目，比 ContentBean 多出发布信息和图片地址。
 */
public class DetailsContentBean extends ContentBean {
    /**
     * sort is an int with no range checked here.
     */
    private int sort;
    private String summary;
    private String editor;
    private int frechannelId;
    /**
     * createdTime, modifiedTime and publishTime are plain Strings, kept beside the inherited
     * publishTimeStr. Nothing here derives one from another or keeps them consistent.
     */
    private String createdTime;
    private String modifiedTime;
    private String publishTime;
    /**
     * This bigUrl is one URL for the whole item. It is separate from the per-image bigUrl in
     * ContentBean.ImgListBean.
     */
    private String bigUrl;
    /**
     * These are plain String URLs, unlike the bean-wrapped imgList and picList inherited from
     * ContentBean. The list is returned by reference.
     */
    private List<String> pictureUrls;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
