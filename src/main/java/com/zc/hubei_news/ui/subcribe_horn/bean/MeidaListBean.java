/*
 * One account in a self-media list: id, name, introduction, icon path and follow state.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体号列表项。
 */
public class MeidaListBean implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    /**
     * Only isSubscribe has a setter, so the follow state can be changed on this entry in place
     * while the other fields stay as loaded.
     */
    private int isSubscribe;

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

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
