/*
 * Holds the list of questions for a quiz. getList returns the stored list itself, or null if none
 * was supplied.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 答题题目（data）。
 */
public class TiDataBean implements Serializable {
    private List<TiListBean> list;

    public List<TiListBean> getList() {
        return list;
    }
}
