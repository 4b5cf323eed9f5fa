/*
 * Common result of the political-affairs API, parsed by Gson, with a numeric code and a text
 * message.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;

/**
 * 政务接口通用结果（Gson）。
 */
public class BasePoliticalBean implements Serializable {
    /**
     * Here code is an int, while several sibling beans keep it as a String.
     */
    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
