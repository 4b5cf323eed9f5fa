/*
 * Event object carrying the Column removed from the more-areas screen; it is set once and then
 * only read.
 */
package com.zc.hubei_news.ui.subscribe.event;

import com.zc.hubei_news.bean.Column;

/**
 * 在更多地区里取消了一个频道。
 */
public class SubAreaEvent {
    private Column column;

    public SubAreaEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
