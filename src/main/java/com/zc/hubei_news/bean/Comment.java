/*
 * Model of a single comment or live-room post as received. It includes the author's id, name,
 * avatar and role, the creation time and text, a topCount, attached pictures, and an optional
 * video with its picture. Values are stored as given; nothing here derives or validates a field.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论或直播间发言。
 */
public class Comment implements Serializable {
    /**
     * A String id, unlike the int memberId and speechId, so compare comment ids as strings.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    /**
     * Kept as the server's string; no date parsing is done here.
     */
    private String createTime;
    private String text;
    private int topCount;
    /**
     * Null when the response carries no picture list; check before reading its size or items.
     */
    private List<String> pictureList;
    private String videoUrl;
    /**
     * Goes with videoUrl; both are null for a post without a video.
     */
    private String videoUrlpicture;
    private int speechId;
    private int commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
