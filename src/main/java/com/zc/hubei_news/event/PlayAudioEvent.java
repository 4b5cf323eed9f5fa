/*
 * Carries the column id whose audio should play, posted under the PlayEvent key; the id is fixed
 * once the event is built.
 */
package com.zc.hubei_news.event;

/**
 * 收听栏目音频（LiveEventBus 的键为 PlayEvent）。
 */
public class PlayAudioEvent {
    public static final String PlayEvent = "PlayAudioEvent";

    private int columnId;

    public PlayAudioEvent(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnId() {
        return columnId;
    }
}
