/*
 * Fixed tab description: name, category and tab type are set once in the constructor and exposed
 * through getters only. Being Serializable, it can be put into a Bundle.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间的标签页。
 */
public class LiveRoomTabBean implements Serializable {
    private String name;
    private String category;
    private int tabType;

    public LiveRoomTabBean(String name, String category, int tabType) {
        this.name = name;
        this.category = category;
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getTabType() {
        return tabType;
    }
}
