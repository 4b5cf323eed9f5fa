/*
 * Video player that overlays a square image button in its top end corner. Tapping the button flips
 * the mute flag held by the shared GSYVideoManager instance, so the change applies to playback
 * through that manager and not to this view alone. The button has no image here; callers set it
 * through getSoundBtn.
 */
package com.zc.hubei_news.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带静音按钮的播放器（右上角），点击切换 GSYVideoManager 的静音状态；按钮图标由页面设置
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView soundBtn;

    public SampleCoverVideo(Context context) {
        super(context);
        initSoundBtn(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSoundBtn(context);
    }

    private void initSoundBtn(Context context) {
        // 40 dp converted to pixels for the current screen density.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        soundBtn = new ImageView(context);
        soundBtn.setOnClickListener(v ->
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute()));
        addView(soundBtn, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getSoundBtn() {
        return soundBtn;
    }
}
