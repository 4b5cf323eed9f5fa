/*
 * Collects one browsing-history record on the client before it is serialised to JSON. Callers fill
 * it through setters, and the serialiser reads it back through the getters. A field therefore
 * needs both halves to reach the payload. Unset ints are sent as 0. Unset strings are null, and
 * fastjson by default leaves null fields out of its output.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 浏览记录上报参数（转成 JSON 作为 data 提交）。
 */
public class AddHistoryParams implements Serializable {
    private int contentType;
    /**
     * The JSON key follows the getter name getContentID, so it comes out as contentID with an
     * uppercase ID; renaming the getter changes the key.
     */
    private int contentID;
    private String imageUrl;
    private String deviceId;
    private int sourceType;
    private String title;
    private int typeId;
    private String videoUrl;
    private String deviceType;
    /**
     * Primitive int, so a record without a user is sent with userId 0 rather than without the key.
     */
    private int userId;

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    // fastjson 按 getter 取字段
    public int getContentType() {
        return contentType;
    }

    public int getContentID() {
        return contentID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getUserId() {
        return userId;
    }
}
