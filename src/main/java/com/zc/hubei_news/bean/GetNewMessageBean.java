/*
 * Wraps the new-message count in a DataBean; if data is null the count cannot be reached, so check
 * getData first.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 新消息数（Gson）。
 */
public class GetNewMessageBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
