/*
 * A channel as Gson parses it from list and detail responses, with a subscribe state the UI
 * updates in place after a successful subscribe call.
 */
package com.tj.tjmediasub.bean;

import android.text.TextUtils;

/**
 * 自媒体号（频道）
 */
public class MediaSelfFreChannelBean {

    private int id;
    private String name;
    private String imagePath;
    private String lconImagePath;
    private String introduce;
    /**
     * 1 已订阅，0 未订阅
     */
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 列表接口给 imagePath，详情接口给 lconImagePath
     */
    public String getImagePath() {
        // Falls back when imagePath is null or empty. For example, imagePath "" with lconImagePath
        // "a.png" returns "a.png"; if both are empty, lconImagePath's value is returned.
        return TextUtils.isEmpty(imagePath) ? lconImagePath : imagePath;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * Callers treat only 1 as subscribed.
     */
    public int getIsubscribe() {
        return isSubscribe;
    }

    public void setIsubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
