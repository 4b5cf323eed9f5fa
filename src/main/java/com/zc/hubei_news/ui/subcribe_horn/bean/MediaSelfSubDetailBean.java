/*
 * Holds a self-media account's home page data: identity and two images, a share URL, the creation
 * time as text, and counters for published contents and subscribers. It has getters only.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体号主页信息。
 */
public class MediaSelfSubDetailBean implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    /**
     * imagePath and lconImagePath are two separate image fields, each returned unchanged.
     */
    private String imagePath;
    private String shareUrl;
    private String creationTime;
    private int isReporterFreChannel;
    /**
     * Without setters, isSubscribe and subscribeNum can't be updated in place. After a follow
     * change, this object shows the old values until a new one replaces it.
     */
    private int isSubscribe;
    private int pubContentsCount;
    private int subscribeNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }
}
