/*
 * Gives the page number and in-page position of a self-media recommendation block, and the
 * accounts shown in it, each with an id, name, icon path and subscription flag.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表中插入的自媒体推荐（mediaJson）。
 */
public class SelfMediaJsonBean implements Serializable {
    private int showPageNo;
    private int showPagePlace;
    private List<MediaJsonArrayBean> mediaJsonArray;

    public int getShowPageNo() {
        return showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public static class MediaJsonArrayBean implements Serializable {
        private int id;
        private String name;
        private String lconImagePath;
        private int isSubscribe;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        /**
         * isSubscribe is the only mutable field, so the subscription flag can change on a loaded
         * entry while every other field keeps its received value.
         */
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }
    }
}
