/*
 * Holds a page's Activity and the most recent SinaWeiBo passed to readSina; each call replaces the
 * stored reference.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;

import com.zc.hubei_news.bean.SinaWeiBo;

/**
 * 微博分享准备：把当前页面交给微博分享对象使用
 */
public class SinaShareKeeper {

    private final Activity activity;
    private SinaWeiBo sinaWeiBo;

    public SinaShareKeeper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 保存分享时要用的微博对象（本应用的微博分享走分享面板，这里只留存引用）
     */
    public void readSina(SinaWeiBo sinaWeiBo) {
        this.sinaWeiBo = sinaWeiBo;
    }
}
