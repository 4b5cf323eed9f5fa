/*
 * Mutable new API envelope: code is a string rather than an int, so success checks must compare
 * text such as "200", and data stays null until set.
 */
package com.tj.tjbase.rxjava.http;

import java.io.Serializable;

/**
 * 新接口返回体：{"code":"200","text":"","data":...}
 */
public class BaseResponse<T> implements Serializable {
    private String code;
    private String text;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
