/*
 * Checked exception carrying a numeric code beside the message; RxSchedulers passes the old API's
 * suc value as the code.
 */
package com.tj.tjbase.rxjava.http;

/**
 * 接口返回失败（业务错误或令牌获取失败）
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
