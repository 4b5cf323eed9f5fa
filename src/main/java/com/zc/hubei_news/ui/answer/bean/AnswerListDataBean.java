/*
 * Wraps the channel list of one response; getList returns null when the data has no list.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专家频道列表（data）。
 */
public class AnswerListDataBean implements Serializable {
    private List<AnswerListBean> list;

    public List<AnswerListBean> getList() {
        return list;
    }
}
