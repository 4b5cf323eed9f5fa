/*
 * One top-bar button, holding an identifying code and a show flag, readable only after parsing.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 顶部功能按钮。
 */
public class AppFunButtonBean implements Serializable {
    private String code;

    private boolean isShow;

    public boolean isIsShow() {
        return isShow;
    }

    public String getCode() {
        return code;
    }
}
