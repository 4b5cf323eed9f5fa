/*
 * Holds the list of self-media categories. getList returns the stored list, or null if none was
 * supplied.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自媒体分类列表（data）。
 */
public class CategoryDataBean implements Serializable {
    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }
}
