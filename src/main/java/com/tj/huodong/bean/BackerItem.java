/*
 * Name and link of one backer. BackerAdapter displays the name.
 */
package com.tj.huodong.bean;

/**
 * 赞助商
 */
public class BackerItem {
    private String backerName;
    private String backerURL;

    public String getBackerName() {
        return backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }
}
