/*
 * Generic reply envelope where T is the payload type chosen by the caller. text carries the
 * server's message, and no field has a setter.
 */
package com.zc.hubei_news.ui.service.bean;

import java.io.Serializable;

/**
 * 服务列表接口的结果（Gson）：code 为 "200" 时 data 有效。
 */
public class AppFindServiceResultBean<T> implements Serializable {
    private String code;
    private String text;
    private T data;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }
}
