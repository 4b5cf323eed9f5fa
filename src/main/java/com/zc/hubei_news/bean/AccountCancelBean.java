/*
 * Read-only holder for the server's account-cancellation reply: a suc status code and a message.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 注销账号结果（Gson）。
 */
public class AccountCancelBean implements Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
