/*
 * Fixed event carrying an action type and a name; only the type has a getter.
 */
package com.zc.hubei_news.ui.news;

/**
 * 分享面板对详情页的操作：1 调整字体，2 复制链接
 */
public class NewsDetialEvent {
    private final int type;
    private final String name;

    public NewsDetialEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
