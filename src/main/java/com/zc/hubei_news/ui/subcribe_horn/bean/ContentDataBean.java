package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体内容列表（data，Gson）。
 */
public class ContentDataBean implements Serializable {
}
