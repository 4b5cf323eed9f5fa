/*
 * Serializable product category with an id, a name, a commodity count and nested child categories
 * of the same type.
 */
package com.zc.hubei_news.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类。
 */
public class Category implements Serializable {
    private int id;
    private String name;
    private int commodityCount;
    /**
     * Same type as the parent, so categories can nest to any depth; null when no children were
     * set.
     */
    private List<Category> childCg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
