/*
 * Reports a login state change as a type code plus a message, both fixed at construction.
 */
package com.zc.hubei_news.event;

/**
 * 登录状态变化：登录、第三方登录、退出登录。
 */
public class LoginEvent {
    public static final int LOGIN = 1;
    public static final int THIRD_PLATFORM_LOGIN = 2;
    public static final int LOGIN_OUT = 3;

    /**
     * The value is not checked against the three constants.
     */
    private int type;
    private String message;

    public LoginEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
