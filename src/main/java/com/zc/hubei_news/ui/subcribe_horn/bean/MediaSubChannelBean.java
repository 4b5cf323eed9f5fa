/*
 * One self-media account as listed: id, name, introduction, icon path, subscriber count and follow
 * state.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体号。
 */
public class MediaSubChannelBean implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    private int subscribeNum;
    /**
     * The follow state is kept twice: as the int isSubscribe and as the boolean subscribe, each
     * with its own setter. Nothing here keeps them in step, so code that changes one must update
     * the other wherever both are read.
     */
    private int isSubscribe;
    private boolean subscribe;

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

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
