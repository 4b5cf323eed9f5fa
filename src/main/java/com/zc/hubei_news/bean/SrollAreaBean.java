/*
 * Holds a button name and a picture URL, both read-only once deserialized.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 横向滚动的推荐按钮（listAppButton）。
 */
public class SrollAreaBean implements Serializable {
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
