package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 三图样式。
 */
public class ContentBeanNewsThreePic extends ContentBean {
}
