/*
 * Immutable value passed to the share module's news-card launch: the five strings are set once by
 * the constructor and only read through getters. Being Serializable, it can be put into an Intent
 * or Bundle as a whole.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 新闻海报（分享卡片）内容
 */
public class ShareCardBean implements Serializable {
    private String title;
    private String subTitle;
    /**
     * Kept as a preformatted string; nothing here parses it.
     */
    private String time;
    private String imgUrl;
    private String shareUrl;

    public ShareCardBean(String title, String subTitle, String time, String imgUrl, String shareUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.time = time;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
