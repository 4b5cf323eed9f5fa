/*
 * Represents a pushed-message list response: a status code plus ListBean entries. Each entry names
 * the pushed content by contentId, contentType and specialType, and carries its push title,
 * subtitle and time. All fields are read-only once deserialized.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息列表（Gson）。
 */
public class HotBean implements Serializable {
    private int suc;
    private List<ListBean> list;

    public int getSuc() {
        return suc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int contentId;
        private int contentType;
        private int specialType;
        private int id;
        private String contentPushTitle;
        private String contentPushSubTitle;
        /**
         * Kept as the raw string from the response; no parsing or time zone handling happens here.
         */
        private String contentPushTime;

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

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }

        public String getContentPushTime() {
            return contentPushTime;
        }
    }
}
