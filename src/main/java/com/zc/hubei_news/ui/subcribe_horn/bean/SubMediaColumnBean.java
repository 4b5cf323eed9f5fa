package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 订阅的自媒体栏目（Gson）。
 */
public class SubMediaColumnBean implements Serializable {
}
