/*
 * Stores one points record as three strings; score is text, so any arithmetic needs parsing by the
 * caller.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 积分记录。
 */
public class Integral implements Serializable {
    private String content;
    private String creation_time;
    private String score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * creation_time has a setter but no getter, so it is write-only through this class.
     */
    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
