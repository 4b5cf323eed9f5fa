/*
 * Reports a video like toggle: selected gives the new state, and top identifies the content it
 * applies to.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Top;

/**
 * 视频点赞状态变化。
 */
public class VideoTopEvent {
    private boolean selected;
    private Top top;

    public VideoTopEvent(boolean selected, Top top) {
        this.selected = selected;
        this.top = top;
    }

    public boolean isSelected() {
        return selected;
    }

    public Top getTop() {
        return top;
    }
}
