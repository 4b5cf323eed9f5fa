/*
 * Defines only the LiveEventBus key string; the class carries no data.
 */
package com.zc.hubei_news.event;

/**
 * 评论发表后刷新评论列表（LiveEventBus 的键为 Comment_EVENT）。
 */
public class CommentEvent {
    public static final String Comment_EVENT = "CommentEvent";
}
