/*
 * Product category holding an id, a name, a count and child categories; only id and name can be
 * read back, while commodityCount and childCg are only set.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 商品分类
 */
public class Category {
    private int id;
    private String name;
    private int commodityCount;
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
