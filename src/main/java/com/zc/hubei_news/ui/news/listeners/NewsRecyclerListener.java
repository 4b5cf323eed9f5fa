/*
 * Releases the list's video player when RecyclerView recycles the row that GSYVideoManager reports
 * as playing, unless the activity is in full screen.
 */
package com.zc.hubei_news.ui.news.listeners;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 列表条目被回收时，若正是在播放视频的条目（且不在全屏），释放播放器
 */
public class NewsRecyclerListener implements RecyclerView.RecyclerListener {

    private final Activity activity;

    public NewsRecyclerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        // The match is by layout position, and a play position of -1 means nothing is playing, so
        // no row matches. If row 3 is playing and its holder is recycled outside full screen,
        // every video is released.
        if (playPosition >= 0 && playPosition == holder.getLayoutPosition()
                && !GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
