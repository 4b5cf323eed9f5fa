/*
 * Wraps the area list reply: a status, a message and data, whose list holds the root AreaBean
 * nodes. AreaBean refers to itself, so any depth fits the same type.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区树（Gson）：data.list 为省，children 依次为市、区县。
 */
public class AreaListBean implements Serializable {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<AreaBean> list;

        public List<AreaBean> getList() {
            return list;
        }
    }

    public static class AreaBean implements Serializable {
        private String name;
        /**
         * A leaf node has null or empty children; walking the tree must check both.
         */
        private List<AreaBean> children;

        public String getName() {
            return name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }
    }
}
