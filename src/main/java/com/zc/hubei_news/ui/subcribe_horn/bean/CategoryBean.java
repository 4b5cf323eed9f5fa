/*
 * One self-media category: its id, display name and image path, all read-only after
 * deserialization.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体分类。
 */
public class CategoryBean implements Serializable {
    private int id;
    private String categoryName;
    private String imagePath;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
