/*
 * Generic envelope for responses with a suc status, a message and a typed data payload; the fields
 * are only read here.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 旧接口返回体：{"suc":1,"message":"","data":{}}
 */
public class BaseParseBean<T> implements Serializable {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
