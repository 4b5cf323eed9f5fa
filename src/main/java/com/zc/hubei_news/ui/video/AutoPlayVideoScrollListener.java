/*
 * Drives auto-play for a RecyclerView laid out by a LinearLayoutManager. When scrolling stops it
 * starts the first fully visible video player, and while scrolling it releases the global player
 * once that player leaves this list. Both callbacks share inThisList, the player last seen in this
 * list, so a video started in another list is not released here. Players are found by searching
 * each item view's hierarchy.
 */
package com.zc.hubei_news.ui.video;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.utils.Utils;

/**
 * 列表滑动停止后自动播放第一个完整可见的视频条目；正在播放的条目完全滑出时释放（全屏时不释放）。
 */
public class AutoPlayVideoScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final String tag;
    /** 最近一次在本列表可见范围里见到的正在播放的播放器 */
    private GSYBaseVideoPlayer inThisList;

    public AutoPlayVideoScrollListener(LinearLayoutManager layoutManager, String tag) {
        this.layoutManager = layoutManager;
        this.tag = tag;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // Both positions are -1 when no item is fully visible, for example a single item taller
        // than the list, and then nothing is started.
        if (first < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            GSYBaseVideoPlayer player = findPlayer(itemView);
            if (player == null || player.getVisibility() != View.VISIBLE) {
                continue;
            }
            // A player is started only if it is still in its normal idle state and Utils allows
            // playing on the current network, so a player that is already playing or paused keeps
            // its state.
            if (player.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                    && Utils.isCanMobileNetPlay(recyclerView.getContext())) {
                Log.d(tag, "auto play position " + i);
                player.startPlayLogic();
            }
            // The first visible player is remembered and the loop stops even if it was not
            // started, so later items are never auto-played in the same pass.
            inThisList = player.getCurrentPlayer();
            return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GSYBaseVideoPlayer current = GSYVideoManager.instance().getCurrentVideoPlayer();
        if (current == null || current.isIfCurrentIsFullscreen()) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The i >= 0 check ends the loop at once when the list is empty and the positions are -1.
        for (int i = first; i <= last && i >= 0; i++) {
            if (findPlayer(layoutManager.findViewByPosition(i)) == current) {
                inThisList = current;
                return;
            }
        }
        // 本列表里播放的视频滑出去了
        if (current == inThisList) {
            // Release happens only when the global player is the one this list recorded, and
            // clearing the field first means later scroll events no longer match, so the release
            // runs once.
            inThisList = null;
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Depth-first search that returns the first player met in pre-order, or null. A null view
     * fails both instanceof checks and also yields null.
     */
    private static GSYBaseVideoPlayer findPlayer(View view) {
        if (view instanceof GSYBaseVideoPlayer) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYBaseVideoPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}
