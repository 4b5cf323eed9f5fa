/*
 * Serializable parameter object for a collection action, so it can travel in an Intent or Bundle.
 * The identifying ints and the current collected state are set at construction. Title, image URL
 * and publish time are optional and stay null until their setters run. Afterwards, only the
 * collected flag and these display fields can change.
 */
package com.tj.tjbase.function.collection;

import java.io.Serializable;

/**
 * 收藏参数
 */
public class CollectionBean implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int isSpecial;
    /**
     * The only mutable identifying state, changed through setCollected so callers can update the
     * same object in place.
     */
    private boolean isCollected;
    private String title;
    private String imageUrl;
    private String publishTime;

    public CollectionBean(int id, int contentId, int contentType, int isSpecial, boolean isCollected) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.isSpecial = isSpecial;
        this.isCollected = isCollected;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
