/*
 * Callback carrying the receiver id for a comment reply.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * 直播间评论回复：打开回复某人的评论输入
 */
public interface CommentListener {

    void commentListener(int receiverId);
}
