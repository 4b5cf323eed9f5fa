/*
 * Serializable pair of image URLs for a report picture, picUrl for the thumbnail and
 * originalPicUrl for the full image, with plain getters and setters that do no checks.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * 报料图片：缩略图与原图地址
 */
public class BLPicBean implements Serializable {
    private String picUrl;
    private String originalPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }
}
