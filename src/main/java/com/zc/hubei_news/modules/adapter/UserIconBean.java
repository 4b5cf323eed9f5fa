/*
 * Data holder for one icon entry, with an int type, an int picture resource and a name, filled
 * through its setters.
 */
package com.zc.hubei_news.modules.adapter;

/**
 * “我的”页图标项：类型、图标资源、名称
 */
public class UserIconBean {
    private int type;
    private int photo;
    private String name;

    public void setType(int type) {
        this.type = type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
