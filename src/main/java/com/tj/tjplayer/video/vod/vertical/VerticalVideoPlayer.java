/*
 * Provides a vertical short-video player with no extra views, only a setUp overload that takes a
 * VodVideoModel.
 */
package com.tj.tjplayer.video.vod.vertical;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

/**
 * 竖屏短视频播放器
 */
public class VerticalVideoPlayer extends BaseVideoPlayer {

    public VerticalVideoPlayer(Context context) {
        super(context);
    }

    public VerticalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the model's path and title to the base setUp, with caching taken from the argument
     * rather than from the model.
     */
    public void setUp(VodVideoModel model, boolean cache) {
        setUp(model.getPath(), cache, model.getTitle());
    }
}
