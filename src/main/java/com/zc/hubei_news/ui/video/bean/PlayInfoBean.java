/*
 * Carries the play information for one video: the play URL, the cover URL and the video's height
 * and width. The getters and setters do no checks, the sizes stay 0 until they are set, and the
 * class is Serializable so it can be passed in Intents or Bundles.
 */
package com.zc.hubei_news.ui.video.bean;

import java.io.Serializable;

/**
 * 视频播放信息（playInfo）。
 */
public class PlayInfoBean implements Serializable {
    private String playUrl;
    private String coverUrl;
    private int videoHeight;
    private int videoWidth;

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
