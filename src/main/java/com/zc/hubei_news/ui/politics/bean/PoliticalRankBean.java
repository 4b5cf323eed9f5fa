/*
 * Department ranking response from Gson, where each entry has a department name and its reply and
 * satisfaction rates.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门排行（Gson）。
 */
public class PoliticalRankBean implements Serializable {
    /**
     * An int code, unlike the String code of the department list beans.
     */
    private int code;
    private String text;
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

    public static class DataBean implements Serializable {
        private String departmentName;
        /**
         * The rates are whole numbers, and any unit or scaling is left to the screen that shows
         * them.
         */
        private int replyRate;
        private int satisfyRate;

        public String getDepartmentName() {
            return departmentName;
        }

        public int getReplyRate() {
            return replyRate;
        }

        public int getSatisfyRate() {
            return satisfyRate;
        }
    }
}
