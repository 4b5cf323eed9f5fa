/*
 * Event that carries only an int code, fixed at construction, which subscribers compare to tell
 * events apart.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus 消息基类，以 code 区分
 */
public class EventMessage {
    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
