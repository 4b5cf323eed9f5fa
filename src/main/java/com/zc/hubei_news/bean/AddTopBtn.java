/*
 * Read-only holder for the top add button's icon URLs, in two sets of three: normal and pressed.
 * The class has no setters, so values arrive only when a parser fills the fields directly. Any
 * icon missing from the response is null.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 顶部“添加”按钮的图标。
 */
public class AddTopBtn implements Serializable {
    private String iconUrlNormal;
    private String iconUrlNormal1;
    private String iconUrlNormal2;
    private String iconUrlPress;
    private String iconUrlPress1;
    private String iconUrlPress2;

    public String getIconUrlNormal() {
        return iconUrlNormal;
    }

    public String getIconUrlNormal1() {
        return iconUrlNormal1;
    }

    public String getIconUrlNormal2() {
        return iconUrlNormal2;
    }

    public String getIconUrlPress() {
        return iconUrlPress;
    }

    public String getIconUrlPress1() {
        return iconUrlPress1;
    }

    public String getIconUrlPress2() {
        return iconUrlPress2;
    }
}
