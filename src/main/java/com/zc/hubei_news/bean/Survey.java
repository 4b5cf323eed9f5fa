/*
 * Groups a survey's id and title with its Vote list. The list is stored and returned by reference,
 * and Vote must be Serializable for a Survey with votes to serialize.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷。
 */
public class Survey implements Serializable {
    private int id;
    private String title;
    private List<Vote> votes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
