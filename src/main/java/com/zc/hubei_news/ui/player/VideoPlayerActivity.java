/*
 * Full-page player that reads a URL and title from the intent, starts playback on creation and
 * ties pause, resume and release to the activity lifecycle.
 */
package com.zc.hubei_news.ui.player;

import android.text.TextUtils;

import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.ViewInject;

/**
 * 视频播放页：播放传入的地址（"uri"），标题为 "title"
 */
public class VideoPlayerActivity extends BaseActivityByDust {

    /**
     * Protected so subclasses can resize it before playback starts.
     */
    @ViewInject(R.id.vod_player)
    protected VodVideoPlayer player;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    protected boolean hasStatusBar() {
        // This page is drawn without the base activity's status bar.
        return false;
    }

    @Override
    protected void initEventAndData() {
        String uri = getIntent().getStringExtra("uri");
        // When the "uri" extra is missing or empty, the intent's data URI is used; if both are
        // absent, uri stays empty or null.
        if (TextUtils.isEmpty(uri) && getIntent().getData() != null) uri = getIntent().getData().toString();
        String title = getIntent().getStringExtra("title");
        // A missing "title" becomes an empty string.
        player.setUp(uri, true, title == null ? "" : title);
        // The player's own back button closes the page.
        player.getBackButton().setOnClickListener(v -> finish());
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity's super callback runs first, then the player is paused; onResume follows
        // the same order to resume it.
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on destroy so playback cannot outlive the page.
        player.release();
    }
}
