/*
 * Pairs a Category with a mutable chosen flag: CategoryAdapter reads the flag to pick a text
 * colour, and callers change it through setChoose before refreshing.
 */
package com.tj.tjjifeng.bean;

/**
 * 分类条中的一项及其选中状态
 */
public class ChooseCategoryBean {
    private Category category;
    private boolean choose;

    public ChooseCategoryBean(Category category, boolean choose) {
        this.category = category;
        this.choose = choose;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
