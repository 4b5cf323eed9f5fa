/*
 * One column tag on a self-media account's home page: an id and a name, both read-only.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体号主页的栏目标签。
 */
public class MediaDetailColumnBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
