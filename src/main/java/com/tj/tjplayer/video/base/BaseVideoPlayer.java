/*
 * Base class for the ad, anchor and live players, built on the GSY standard player. It exposes the
 * centre start button and lets callers replace its click handling. In the idle, completed and
 * error states a tap goes to the caller; in other states this class pauses or resumes the video
 * itself.
 */
package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 各播放器的基类：在 GSY 播放器上加中间开始按钮的取用和点击设置。
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* 中间的开始按钮 */
    public View getCenterStart() {
        return mStartButton;
    }

    /**
     * 未开始播放、播放完成或出错时点中间按钮交给 listener（由调用方决定是否开始播放），播放中点击暂停，暂停时点击继续。
     */
    public void centerStartListener(final OnClickListener listener) {
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                        || mCurrentState == CURRENT_STATE_ERROR) {
                    // The listener is called without a null check, so a non-null one must be
                    // passed.
                    listener.onClick(v);
                } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else {
                    // Covers paused and every other state not listed above, such as preparing or
                    // buffering; all of them call resume.
                    onVideoResume();
                }
            }
        });
    }
}
