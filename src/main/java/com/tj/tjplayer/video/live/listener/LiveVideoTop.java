/*
 * Declares the callback a player invokes with the resulting like state after the top button is
 * tapped.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 点赞（顶）按钮点击，isUp 为点击后是否处于已点赞状态
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isUp);
}
