/*
 * Mutable record for one report: text, tags and address, author name, nickname and photo, time
 * fields, images, message and reply, share address, video and audio references, state values,
 * counters and a location. Most fields have both a getter and a setter, a few can only be set, and
 * zanNums can only be read. hasImgList is the one derived value, telling whether any image
 * addresses are present.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料。
 */
public class BaoliaoContent implements Serializable {
    private int id;
    private String title;
    private String tags;
    private String address;
    private String username;
    private String usernickname;
    private String userPhoto;
    /**
     * Two time fields are kept: timeInssue can only be set, while time can be read and set.
     */
    private String timeInssue;
    private String time;
    private String imgUrl;
    /**
     * Image addresses; may be null or empty, which hasImgList treats the same way.
     */
    private List<String> imgUrlList;
    private String message;
    private String reply;
    private String shareUrl;
    private String videoId;
    private String videoUrl;
    private String videoScreenshot;
    /**
     * Per-video entries with address and size, kept alongside the single videoId and videoUrl
     * fields.
     */
    private List<BaoLVideo> videoList;
    private int audioId;
    private String picFileId;
    /**
     * status and stickStatus are plain ints and start at 0.
     */
    private int status;
    private int stickStatus;
    private int commentTotal;
    /**
     * Only readable here, with no setter in this class, so it stays 0 unless filled from data.
     */
    private int zanNums;
    /**
     * Coordinates are doubles and read 0.0 until set.
     */
    private double longitude;
    private double latitude;

    /**
     * True only when the list exists and has at least one entry: a null or empty list gives false,
     * a one-item list gives true.
     */
    public boolean hasImgList() {
        return imgUrlList != null && imgUrlList.size() > 0;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getZanNums() {
        return zanNums;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
