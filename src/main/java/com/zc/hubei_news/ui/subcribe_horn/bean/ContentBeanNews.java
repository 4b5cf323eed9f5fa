package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 新闻（其他样式）。
 */
public class ContentBeanNews extends ContentBean {
}
