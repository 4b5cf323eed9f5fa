/*
 * Carries one short video as received from the server. Being Serializable lets the bean, or a list
 * of them, be put in a Bundle or Intent. The nested PlayInfoBean holds the play link and cover
 * picture, and the list adapter prefers that cover over imgUrl. Every field except appPublishTime
 * has a setter.
 */
package com.zc.hubei_news.ui.shortVideo.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import java.io.Serializable;

/**
 * 短视频。
 */
public class ShortVideoBean implements Serializable {
    private int id;
    /**
     * contentId and contentType are held separately from id, and each defaults to 0 when absent
     * from the data.
     */
    private int contentId;
    private int contentType;
    private String title;
    private String subTitle;
    private String summary;
    private String imgUrl;
    /**
     * The accessors keep the shareUlr spelling, so a JSON mapping by field name must use that key.
     */
    private String shareUlr;
    private String publishTime;
    /**
     * This has only a getter, so it is set only when the object is filled field by field, such as
     * by deserialisation.
     */
    private String appPublishTime;
    private int commentCount;
    private int topCount;
    private int forwardCount;
    private int likesSupport;
    /**
     * Its getter is getAllowComment, not the isAllowComment form usual for booleans.
     */
    private boolean allowComment;
    /**
     * This may be null, and ShortVideoListAdapter checks for that before reading the cover.
     */
    private ShortVideoBean.PlayInfoBean playInfo;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public ShortVideoBean.PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(ShortVideoBean.PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Playback data for one video: a play link, plus a cover picture link that the list adapter
     * uses in place of imgUrl when non-empty.
     */
    public static class PlayInfoBean implements Serializable {
        private String playUrl;
        private String coverUrl;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
