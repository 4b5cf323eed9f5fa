package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

// Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): remembers the player that is
// playing (its list position and tag) and the mute flag, and pauses, resumes or releases it.
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer mCurrentPlayer;
    private int mPlayPosition = -1;
    private String mPlayTag = "";
    private boolean mNeedMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYBaseVideoPlayer getCurrentVideoPlayer() {
        return mCurrentPlayer;
    }

    /** 播放器开始播放时登记自己，释放时登记 null */
    public void setCurrentVideoPlayer(GSYBaseVideoPlayer player) {
        mCurrentPlayer = player;
        if (player == null) {
            mPlayPosition = -1;
            mPlayTag = "";
        } else {
            mPlayPosition = player.getPlayPosition();
            mPlayTag = player.getPlayTag();
        }
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public static void onPause() {
        if (INSTANCE.mCurrentPlayer != null) {
            INSTANCE.mCurrentPlayer.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    /**
     * seek is ignored here, unlike GSYVideoPlayer, where it chooses whether the resumed player
     * seeks back to its saved position.
     */
    public static void onResume(boolean seek) {
        if (INSTANCE.mCurrentPlayer != null) {
            INSTANCE.mCurrentPlayer.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.mCurrentPlayer;
        INSTANCE.setCurrentVideoPlayer(null);
        if (player != null) {
            player.release();
        }
    }

    /** 有全屏播放器时退出全屏并返回 true */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.findFullPlayer(context);
        if (full == null) {
            return false;
        }
        full.clearFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.findFullPlayer(activity) != null;
    }
}
