/*
 * Wraps the reply to a quiz submission: a suc status code, a message and the AskSuccessData
 * result, which stays null unless the reply supplies it.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 提交答题结果（Gson）。
 */
public class AskSuccessResponse implements Serializable {
    private int suc;
    private String message;
    private AskSuccessData data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public AskSuccessData getData() {
        return data;
    }
}
