/*
 * Mutable share payload: callers fill the id, the contentType and the four share strings through
 * setters, then pass the object wherever a Shareable is expected. No setter checks its input, so
 * unset strings stay null and unset ints stay 0.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.zc.hubei_news.bean.Shareable;
import java.io.Serializable;

/**
 * 分享用的内容（爆料、封面、自媒体号）。
 */
public class NewBaoLiaoShare implements Shareable, Serializable {
    private int id;
    /**
     * A plain int with no range check; the values it takes are decided by callers.
     */
    private int contentType;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
