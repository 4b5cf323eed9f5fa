package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 纯文字样式。
 */
public class ContentBeanNewsText extends ContentBean {
}
