/*
 * Wraps a special-topic detail in a DataBean: a large resource URL, a title, an introduction and a
 * detailed text, all read-only strings.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 政务专题详情（Gson）。
 */
public class PoliticsDetailsBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bigResouceUrl;
        private String specialTitle;
        private String introduction;
        private String detailed;

        public String getBigResouceUrl() {
            return bigResouceUrl;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDetailed() {
            // Returned exactly as received; this class does no HTML or length processing on the
            // detailed text.
            return detailed;
        }
    }
}
