/*
 * Serializable holder for one area group, with its column id, its name and its child Column list,
 * so it can be put into intents or bundles.
 */
package com.zc.hubei_news.ui.subscribe;

import com.zc.hubei_news.bean.Column;
import java.io.Serializable;
import java.util.List;

/**
 * 更多地区：一个地区分组及其下的频道。
 */
public class AllAreaBean implements Serializable {
    /**
     * This is a primitive, so an unset id reads as 0.
     */
    private int columnId;
    private String columnName;
    /**
     * Stays null until it is set.
     */
    private List<Column> childArray;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<Column> getChildArray() {
        return childArray;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
