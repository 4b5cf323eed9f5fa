/*
 * Holds the status code and message returned after deleting a message; neither field has a setter.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 删除消息结果（Gson）。
 */
public class DeleteItemBean implements Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
