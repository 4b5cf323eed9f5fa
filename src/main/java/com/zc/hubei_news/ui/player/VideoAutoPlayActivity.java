/*
 * Video page that, before normal playback setup, resizes the player height to the video's aspect
 * ratio at full screen width.
 */
package com.zc.hubei_news.ui.player;

import android.view.ViewGroup;

/**
 * 自动播放页：同视频播放页，按传入的视频宽高（"video_width"、"video_height"）设定播放器高度
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    @Override
    protected void initEventAndData() {
        int width = getIntent().getIntExtra("video_width", 0);
        int height = getIntent().getIntExtra("video_height", 0);
        // Both extras default to 0, so a missing or zero size keeps the layout's own height and
        // also avoids dividing by zero.
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = player.getLayoutParams();
            // A screen 1080 px wide with a 1920×1080 video gives a height of 1080 × 1080 / 1920 =
            // 607 px.
            params.height = getResources().getDisplayMetrics().widthPixels * height / width;
            player.setLayoutParams(params);
        }
        // The parent setup, which starts playback, runs after the resize.
        super.initEventAndData();
    }
}
