/*
 * Mutable record for one video attached to a report: its address plus pixel height and width, with
 * both sizes 0 until set.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料视频。
 */
public class BaoLVideo implements Serializable {
    private String videoUrl;
    private int videoHeight;
    private int videoWidth;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
