/*
 * One content category tab of a self-media account. The id selects the page's content and the name
 * is the tab title.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体号的内容分类标签。
 */
public class MediaTabBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
