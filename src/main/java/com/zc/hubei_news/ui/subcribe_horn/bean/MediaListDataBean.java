/*
 * Holds a list of self-media accounts as MeidaListBean entries. getList returns it as stored, or
 * null if none was supplied.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自媒体号列表（data）。
 */
public class MediaListDataBean implements Serializable {
    private List<MeidaListBean> list;

    public List<MeidaListBean> getList() {
        return list;
    }
}
