/*
 * Holds one horizontally sliding card: its id, the target content's id and type, a title, and a
 * list of image pairs.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 横滑卡片条目（styleSliceArray）。
 */
public class StyleSliceArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;
    private List<ImgListBean> imgList;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public static class ImgListBean implements Serializable {
        /**
         * Each ImgListBean has a bigUrl and a url, and nothing here falls back from one to the
         * other when either is null.
         */
        private String bigUrl;
        private String url;

        public String getBigUrl() {
            return bigUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
