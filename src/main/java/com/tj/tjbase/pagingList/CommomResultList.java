/*
 * A page of results read from data.list; list stays null until deserialization fills it.
 */
package com.tj.tjbase.pagingList;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表数据：data.list
 */
public class CommomResultList<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
