package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 大图样式。
 */
public class ContentBeanBigPic extends ContentBean {
}
