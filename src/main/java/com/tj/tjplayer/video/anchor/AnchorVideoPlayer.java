/*
 * Player for anchor streams, adding only a setUp overload that takes an AnchorVideoModel and uses
 * its path and title.
 */
package com.tj.tjplayer.video.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * 主播直播播放器
 */
public class AnchorVideoPlayer extends BaseVideoPlayer {

    public AnchorVideoPlayer(Context context) {
        super(context);
    }

    public AnchorVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(AnchorVideoModel model) {
        // 直播流不缓存
        setUp(model.getPath(), false, model.getTitle());
    }
}
