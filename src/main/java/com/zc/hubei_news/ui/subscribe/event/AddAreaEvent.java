/*
 * Event object carrying the Column added from the more-areas screen; the column is fixed at
 * construction.
 */
package com.zc.hubei_news.ui.subscribe.event;

import com.zc.hubei_news.bean.Column;

/**
 * 在更多地区里添加了一个频道。
 */
public class AddAreaEvent {
    private Column column;

    public AddAreaEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
