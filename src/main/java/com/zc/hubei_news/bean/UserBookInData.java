/*
 * Wraps one sign-in record whose only field, the sign-in time, is kept as an unparsed string.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 签到记录。
 */
public class UserBookInData implements Serializable {
    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
