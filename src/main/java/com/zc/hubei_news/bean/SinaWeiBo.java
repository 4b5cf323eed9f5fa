/*
 * Keeps one process-wide holder for an access token, a user id and an expiry time.
 */
package com.zc.hubei_news.bean;

/**
 * 新浪微博授权信息（单例），由分享时读取保存的授权填入。
 */
public class SinaWeiBo {
    private static SinaWeiBo instance;

    private String accessToken;
    private String uid;
    /**
     * Stays 0 until set; nothing here compares it with the current time.
     */
    private long expiresTime;

    private SinaWeiBo() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances; the getters
     * and setters are not synchronized.
     */
    public static synchronized SinaWeiBo getInstance() {
        if (instance == null) {
            instance = new SinaWeiBo();
        }
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
