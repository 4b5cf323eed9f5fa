/*
 * Area node whose children are the same type, so a single class nests province, city and county
 * levels; it is read through getters only.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 地区树的一级：省含市，市含区县
 */
public class AreaBean {
    private String name;
    private List<AreaBean> children;

    public String getName() {
        return name;
    }

    public List<AreaBean> getChildren() {
        return children;
    }
}
