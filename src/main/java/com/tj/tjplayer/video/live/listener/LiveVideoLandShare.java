/*
 * Declares the callback a player invokes when its fullscreen share button is tapped.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 全屏时的分享按钮点击
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
