/*
 * Details of one self-media account: id, name, introduction, icon path, share URL, follow state
 * and its category tabs. categoryList has the MediaTabBean type that MediaTabPagerAdapter turns
 * into pages.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自媒体号详情（data）。
 */
public class MediaDetialsDataBean implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    private String shareUrl;
    /**
     * isSubscribe is the only field with a setter. Code can flip the follow state on the loaded
     * object without replacing it.
     */
    private int isSubscribe;
    /**
     * Returned by reference. It is null if the data carries no categories.
     */
    private List<MediaTabBean> categoryList;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }
}
