/*
 * Mirrors a hot-news response: a status code suc, then data holding contentList, where each item
 * is a headline with its ids and text. The fields have only getters, so Gson fills them by
 * reflection. Any level can be null when the response leaves it out, so callers check getData()
 * and getContentList() before iterating.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 24小时热点（Gson）。
 */
public class TwentyFourHourHotBean implements Serializable {
    /**
     * The status code is copied from the response, and it reads 0 when the field is absent.
     */
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ContentListBean> contentList;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean implements Serializable {
            private String title;
            private int contentId;
            private int contentType;
            private int specialType;
            private int id;
            private String subtitle;
            /**
             * The creation time stays the raw string from the response, and no parsing happens
             * here.
             */
            private String contentCreationTime;

            public String getTitle() {
                return title;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public int getId() {
                return id;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getContentCreationTime() {
                return contentCreationTime;
            }
        }
    }
}
