/*
 * Message posted on the event bus when a subscription changes. It carries the new state and the
 * subscription id, and optionally a list position.
 */
package com.tj.tjbase.bean;

/**
 * 自媒体订阅状态变化消息
 */
public class MediaSubMessageEvent {
    /**
     * 刷新关注列表（LiveEventBus key，消息为 String）
     */
    public static final String REFRESH_MEDIA_SUB_FOLLOW = "refresh_media_sub_follow";
    /**
     * 订阅状态变化（LiveEventBus key，消息为 MediaSubMessageEvent）
     */
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";

    /**
     * 1 已订阅，0 未订阅
     */
    private int subState;
    private int subId;
    /**
     * Stays -1 until setPosition is called, so it marks a message sent without a list position.
     */
    private int position = -1;

    public MediaSubMessageEvent(int subState) {
        this.subState = subState;
    }

    public int getSubState() {
        return subState;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
