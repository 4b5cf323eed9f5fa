/*
 * Event object carrying a login-state code. Senders pick one of the three REFRESH_ constants, and
 * receivers read it back with getLoginState.
 */
package com.tj.tjbase.bean;

/**
 * 用户登录状态变化消息（LiveEventBus key: REFRESH_USER_LOGIN_STATE）
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";

    /**
     * 登录成功
     */
    public static final int REFRESH_USER_LOGIN_SUC = 1;
    /**
     * 退出登录
     */
    public static final int REFRESH_USER_OUT_LOGIN = 2;
    /**
     * 用户信息已更新
     */
    public static final int REFRESH_USERINFO_SUC = 3;

    /**
     * The value is not validated, so any int given to the constructor is kept as is.
     */
    private int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
