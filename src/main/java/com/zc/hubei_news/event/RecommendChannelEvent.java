/*
 * Wraps the target Column, set once in the constructor; a null column is accepted as is.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * 跳转到推荐的栏目。
 */
public class RecommendChannelEvent {
    private Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
