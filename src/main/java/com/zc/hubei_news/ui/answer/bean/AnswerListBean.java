/*
 * Read-only record for one expert channel: numeric id, name, image address and description, with
 * id 0 and the strings null when the data omits them.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * 专家频道。
 */
public class AnswerListBean implements Serializable {
    private int id;
    private String name;
    private String imgUrl;
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }
}
