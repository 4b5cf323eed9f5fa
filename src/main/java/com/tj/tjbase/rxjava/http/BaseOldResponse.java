/*
 * Old API envelope read through getters; isSuccess compares suc with 1 only, so 0 or any other
 * value, including a missing field left at 0, counts as failure.
 */
package com.tj.tjbase.rxjava.http;

import java.io.Serializable;

/**
 * 旧接口返回体：{"suc":1,"message":"","data":...}，suc 为1表示成功
 */
public class BaseOldResponse<T> implements Serializable {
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

    public boolean isSuccess() {
        return suc == 1;
    }
}
