/*
 * Singleton view onto GSYVideoManager's play position, so callers ask this class which list row is
 * playing.
 */
package com.zc.hubei_news.ui.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 列表内视频播放状态：当前播放的是哪一条，由 GSY 的播放管理器记着
 */
public class VideoPlayManager {
    /**
     * Created eagerly and never replaced, so instance() always returns the same object.
     */
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    public static VideoPlayManager instance() {
        return INSTANCE;
    }

    /**
     * 正在播放的列表位置，没有播放时为 -1
     */
    public int getPlayPosition() {
        return GSYVideoManager.instance().getPlayPosition();
    }
}
