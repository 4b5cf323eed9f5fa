/*
 * Holds one row of the activity list: id, name, times, subject and form, pictures, status code,
 * description, place, participant count, share and external link settings, channel, creation time,
 * sponsor links and sign-up review status. Every field has a setter, so rows can be built or
 * changed in code as well as parsed. Only some fields have getters; activityTime, subject, form,
 * city, isLinkShare, channelId, channelName, contentCreationTime, sponsorUrlList and checkStatus
 * are write-only here. Codes are kept raw: status is a string, and whetherToLink and isLinkShare
 * are ints.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动列表项
 */
public class HuodongListItem {
    private int id;
    private String activityName;
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    private String bigPicUrl;
    /**
     * Uses the same three string codes as HuodongDetail.status, so comparisons must use equals.
     */
    private String status;
    private String description;
    private String address;
    private String city;
    /**
     * An int that stays 0 until set.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * Raw int flag kept next to externalLinkURL. This class does not interpret either value.
     */
    private int whetherToLink;
    private String externalLinkURL;
    private int isLinkShare;
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private List<SponsorUrlListItem> sponsorUrlList;
    //报名审核状态 0待审核 1通过 2不通过（我的活动）
    private int checkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    /**
     * 进行中"1"、即将开始"2"、已结束"3"
     */
    public String getStatus() {
        // Returns the stored string as is, which is null if it was never set.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    /**
     * Stores any int without checking it.
     */
    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    /**
     * Stores the value as given. Values outside 0, 1 and 2 are not rejected.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
