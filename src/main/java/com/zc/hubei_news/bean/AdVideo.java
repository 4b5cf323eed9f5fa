/*
 * Serializable model of a launch video ad, filled from the server and read through getters. It
 * carries the video URL and its picture URL, two separate integer durations, type and isLinkShare
 * flags, a title and description, and both a linkUrl and a nested Content for the tap target.
 * Nothing here validates or derives any field.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 启动视频广告。
 */
public class AdVideo implements Serializable {
    private String videoUrl;
    private String videoPicUrl;
    /**
     * duration and videoDuration are stored as received; nothing in this class computes one from
     * the other, so read each by its own name.
     */
    private int duration;
    private int videoDuration;
    private int type;
    private int isLinkShare;
    private String title;
    private String desc;
    private String linkUrl;
    /**
     * Null by default and stays null when the response has no content object.
     */
    private Content content;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
