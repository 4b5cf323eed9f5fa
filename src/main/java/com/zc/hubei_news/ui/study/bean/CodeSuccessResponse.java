/*
 * Reply to binding an invitation code: only a suc status code and a message, both read-only after
 * deserialization.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 绑定邀请码结果（Gson）。
 */
public class CodeSuccessResponse implements Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
