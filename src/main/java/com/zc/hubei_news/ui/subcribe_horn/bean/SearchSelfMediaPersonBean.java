/*
 * Reply to a self-media account search: a suc status code and a DataBean holding the matching
 * MediaSubChannelBean accounts.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索自媒体号（Gson）。
 */
public class SearchSelfMediaPersonBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Nested wrapper for the result list. Both data and list stay null when the reply leaves them
     * out, so check each level.
     */
    public static class DataBean implements Serializable {
        private List<MediaSubChannelBean> list;

        public List<MediaSubChannelBean> getList() {
            return list;
        }
    }
}
