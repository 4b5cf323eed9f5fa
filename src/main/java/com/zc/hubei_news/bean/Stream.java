/*
 * Holds one stream's name, play URL, cover URL and default flag; bitStreamName and isdefault can
 * be set but not read back through this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 一路播放码流。
 */
public class Stream implements Serializable {
    private String bitStreamName;
    private String playUrl;
    private String coverUrl;
    /**
     * Primitive boolean, so an unset value is false.
     */
    private boolean isdefault;

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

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

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
