/*
 * Holds one promotional video url from HuodongDetail's adVideo list. It is read-only here.
 */
package com.tj.huodong.bean;

/**
 * 活动宣传视频
 */
public class AdVideoItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
