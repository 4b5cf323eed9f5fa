/*
 * Carries the status code and message returned for a feedback submission; neither field has a
 * setter.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 意见反馈结果（Gson）。
 */
public class FeedbackBean implements Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
