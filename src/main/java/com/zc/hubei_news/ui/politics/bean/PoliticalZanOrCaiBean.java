/*
 * Result of a like or dislike request, parsed by Gson, with the updated counts.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;

/**
 * 点赞/踩结果（Gson）。
 */
public class PoliticalZanOrCaiBean implements Serializable {
    private int code;
    private String text;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the new ups and downs totals; an absent key leaves a count at 0.
     */
    public static class DataBean implements Serializable {
        private int ups;
        private int downs;

        public int getUps() {
            return ups;
        }

        public int getDowns() {
            return downs;
        }
    }
}
