/*
 * Holds one integer state, and values other than 1 are passed through unchecked.
 */
package com.zc.hubei_news.event;

/**
 * 自媒体号订阅状态变化：state 为 1 表示已订阅。
 */
public class MediaSubEvent {
    private int state;

    public MediaSubEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
