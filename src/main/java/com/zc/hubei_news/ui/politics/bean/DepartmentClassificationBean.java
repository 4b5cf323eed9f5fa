/*
 * Department classification response from Gson, with a String code, a message and a list of
 * id/name pairs.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门分类（Gson）。
 */
public class DepartmentClassificationBean implements Serializable {
    /**
     * Kept as a String, so a check against a numeric code needs a string comparison.
     */
    private String code;
    private String text;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Also Serializable, so the whole response can go into a Bundle or an Intent.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
