/*
 * Result of submitting a question, parsed by Gson: a String code and a message.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;

/**
 * 提交问题结果（Gson）。
 */
public class SubmitQuestionResultBean implements Serializable {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
