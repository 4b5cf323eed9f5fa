/*
 * Generic API response envelope holding a status code, a message and a typed payload, readable
 * through getters only, with no setters.
 */
package com.mvp.library.net;

/**
 * 接口返回的通用外壳 {"suc":1,"message":"…","data":{…}}。
 */
public class HttpResponse<T> {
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
