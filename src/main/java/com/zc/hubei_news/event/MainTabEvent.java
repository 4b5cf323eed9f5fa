/*
 * Carries only the bottom tab index, and nothing here checks its range.
 */
package com.zc.hubei_news.event;

/**
 * 切换主页底部标签：index 是要显示的标签编号。
 */
public class MainTabEvent {
    private int index;

    public MainTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
