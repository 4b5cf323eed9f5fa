/*
 * Read-only record for one answer in an expert's list: id, asker nickname and avatar address,
 * question text, publish time, comment and top counts, and the reply.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * 专家的回答。
 */
public class ProfessorListBean implements Serializable {
    private int id;
    private String memberNickname;
    private String memberResourceUrl;
    private String description;
    private String publishTime;
    /**
     * The counts are plain ints and read 0 when missing from the data.
     */
    private int commentCount;
    private int topCount;
    private String replyContent;

    public int getId() {
        return id;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
