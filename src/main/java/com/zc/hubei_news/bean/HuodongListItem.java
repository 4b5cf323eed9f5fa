/*
 * Describes one activity as a flat set of display fields, timing strings, link settings and a list
 * of sponsors. Every field has a setter, but subject, form and checkStatus have no getter, so
 * values written to them cannot be read back through this class. Times and status are kept as
 * strings exactly as received; nothing is parsed or checked here.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表项。
 */
public class HuodongListItem implements Serializable {
    private int id;
    /**
     * Stored as a String while id is an int, so compare channel ids as text.
     */
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private String activityName;
    /**
     * activityTime is stored apart from startTime and endTime, and nothing keeps the three strings
     * consistent.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    private String bigPicUrl;
    /**
     * A String, unlike checkStatus, which is an int, so the two cannot be compared directly.
     */
    private String status;
    private int checkStatus;
    private String description;
    private String address;
    private String city;
    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    private int participantsNumber;
    /**
     * Plain String; this class does not implement Shareable, so sharing code must read it through
     * getShareUrl directly.
     */
    private String shareUrl;
    /**
     * Int flag paired with externalLinkURL; this class stores both without requiring the URL to be
     * present when the flag is set.
     */
    private int whetherToLink;
    private String externalLinkURL;
    /**
     * Int flag stored as received; the same field also appears in Image and in the floating-ad
     * entries.
     */
    private int isLinkShare;
    /**
     * Its element type extends com.tj.huodong.bean.SponsorUrlListItem, so entries can be passed
     * wherever that base type is expected.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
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

    public String getCity() {
        return city;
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

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this item.
     */
    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
