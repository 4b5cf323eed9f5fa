package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 视频。
 */
public class ContentBeanVideo extends ContentBean {
}
