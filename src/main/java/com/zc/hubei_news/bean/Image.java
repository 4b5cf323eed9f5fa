/*
 * Holds one picture entry that different screens fill in different ways: a small and a large URL,
 * a long-picture URL, a display duration and an optional link. All fields are optional and
 * mutable. Which fields are set depends on the producer, and nothing here checks that the
 * combinations make sense. The nested Content is kept by reference.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 图片：列表图、启动图、图集图片。
 */
public class Image implements Serializable {
    private String imgUrl;
    private String imgUrlBig;
    private String longPicUrl;
    /**
     * Plain int with no unit stated here; it stays 0 when never set.
     */
    private int duration;
    private int type;
    private String linkUrl;
    private int isLinkShare;
    private String title;
    private String desc;
    /**
     * Content must also be Serializable, or serializing an Image with a non-null content throws
     * NotSerializableException.
     */
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
