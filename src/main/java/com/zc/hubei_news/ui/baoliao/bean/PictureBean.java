/*
 * A picture URL plus an int type. Only picUrl has a setter, so type stays 0 unless it is filled by
 * reflection.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料图片。
 */
public class PictureBean implements Serializable {
    private String picUrl;
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }
}
