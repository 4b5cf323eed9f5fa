/*
 * Event object that carries only an integer code for subscribers to switch on.
 */
package com.tj.tjbase.eventbus;

/**
 * EventBus 事件，以 eventCode 区分
 */
public class EventCenter {
    private int eventCode;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
