/*
 * Political question list parsed by Gson; code 200 means success, and each entry is a question
 * summary.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 政务问题列表（Gson，code 200 成功）。
 */
public class QuestionListBean implements Serializable {
    private int code;
    private String text;
    /**
     * Null when the response has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One list row with id, image URL, title, submit time and a numeric status.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String imageUrl;
        private String title;
        private String submitTime;
        /**
         * Raw server number. A missing key gives 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
