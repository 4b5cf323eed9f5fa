/*
 * Extends the base player with a hidden share icon pinned to the top end corner and a
 * tap-to-toggle fullscreen button. Tapping anywhere on the player only acts once playback has left
 * the normal state. Each toggle flips the inherited fullscreen button's visibility and then
 * reports the new state to the optional BottomLayoutShowListener. Callers reach the share icon
 * through getShareView() to show it or attach a click handler.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * 点播播放器：右上角分享按钮（默认隐藏）；播放后点击画面显示或收起底部的全屏按钮，并通知 BottomLayoutShowListener。
 */
public class VodVideoPlayer extends BaseVideoPlayer {
    private ImageView mShareView;
    private BottomLayoutShowListener mBottomLayoutShowListener;

    public VodVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Converts 40dp to pixels, e.g. density 3.0 gives a 120px square icon.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mShareView = new ImageView(context);
        mShareView.setImageResource(android.R.drawable.ic_menu_share);
        // The icon starts gone, so a caller must make it visible through getShareView().
        mShareView.setVisibility(GONE);
        addView(mShareView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before playback starts are ignored, so the fullscreen button cannot appear
                // over an idle player.
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    return;
                }
                // The visibility is read before it is changed, so show is the new state, and the
                // listener receives that same value.
                boolean show = mFullscreenButton.getVisibility() != VISIBLE;
                mFullscreenButton.setVisibility(show ? VISIBLE : GONE);
                if (mBottomLayoutShowListener != null) {
                    mBottomLayoutShowListener.shown(mFullscreenButton, show);
                }
            }
        });
    }

    /**
     * Forwards the model's path and title to the inherited setUp; the cache argument is used in
     * place of model.getCache().
     */
    public void setUp(VodVideoModel model, boolean cache) {
        setUp(model.getPath(), cache, model.getTitle());
    }

    public View getShareView() {
        return mShareView;
    }

    public void setmBottomLayoutShowListener(BottomLayoutShowListener bottomLayoutShowListener) {
        this.mBottomLayoutShowListener = bottomLayoutShowListener;
    }

    public interface BottomLayoutShowListener {
        void shown(View uiView, boolean showed);
    }
}
