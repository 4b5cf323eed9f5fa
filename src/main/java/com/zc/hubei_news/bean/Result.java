/*
 * Gives a generic response a status code and a message, with isSuccess turning the code into a
 * boolean.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 接口通用结果 suc / message。
 */
public class Result implements Serializable {
    private int suc;
    private String msg;

    /**
     * suc 为 1 表示成功。
     */
    public boolean isSuccess() {
        // Exact match, so 0, 2 or any other value counts as failure.
        return suc == 1;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
