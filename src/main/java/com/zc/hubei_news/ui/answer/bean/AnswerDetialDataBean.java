/*
 * Read-only data for one answered question, read by AnswerDetialActivity to fill its nickname,
 * date, question and reply views.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * 专家回答详情（data，Gson）。
 */
public class AnswerDetialDataBean implements Serializable {
    /**
     * There are no setters, so values only come from the response data; any field the data omits
     * stays null.
     */
    private String memberNickname;
    private String title;
    private String description;
    private String publishTime;
    private String replyContent;

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
