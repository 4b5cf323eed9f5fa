/*
 * One entry of the user's study list: entry id, the id and type code of the content it points to,
 * a title and whether it is finished.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 我的学习列表项（Gson）。
 */
public class MineStudyBean implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    /**
     * The getter is isFinish(), and the field has the same name, so name-based JSON mapping
     * expects the key isFinish.
     */
    private boolean isFinish;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
