/*
 * Plays and releases list videos by screen position: a player counts when its vertical centre lies
 * between rangeTop and rangeBottom in screen coordinates. The owner must forward scroll events to
 * onScroll and idle state changes to onScrollStateChanged. onScroll caches the visible range and
 * releases the playing video once it leaves the band. onScrollStateChanged starts the first player
 * inside the band.
 */
package com.zc.hubei_news.ui.video;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.utils.Utils;

/**
 * 列表滑动停止时，播放落在屏幕 [rangeTop, rangeBottom] 区间内的第一个播放器；
 * 正在播放的播放器滑出区间时释放。
 */
public class ScrollCalculatorHelper {

    private int firstVisible = -1;
    private int lastVisible = -1;
    private int visibleCount = 0;
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // Work runs only when the first visible item changes, so small scrolls within one item do
        // not recheck the playing video.
        if (firstVisible == firstVisibleItem) {
            return;
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        visibleCount = visibleItemCount;
        // 当前播放的滑出区间则释放
        GSYBaseVideoPlayer current = GSYVideoManager.instance().getCurrentVideoPlayer();
        if (current != null && !current.isIfCurrentIsFullscreen() && !inRange(current)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Only the first visibleCount + 1 attached children are scanned. Before any onScroll call
        // visibleCount is 0, so only the first child is checked.
        int count = Math.min(visibleCount + 1, layoutManager.getChildCount());
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            // playId is the view id of the player inside each item, and items without it are
            // skipped.
            View found = child == null ? null : child.findViewById(playId);
            if (!(found instanceof GSYBaseVideoPlayer) || found.getVisibility() != View.VISIBLE) {
                continue;
            }
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) found;
            if (!inRange(player)) {
                continue;
            }
            if (player.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                    && Utils.isCanMobileNetPlay(view.getContext())) {
                player.startPlayLogic();
            }
            return;
        }
    }

    private boolean inRange(View player) {
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part of the view is visible, and such a player
        // never counts as in range.
        if (!player.getLocalVisibleRect(rect)) {
            return false;
        }
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // A player with its top at screen y 400 and a height of 300 has its centre at 550, which
        // counts for a range of 200 to 800 but not for 600 to 1000.
        int center = location[1] + player.getHeight() / 2;
        return center >= rangeTop && center <= rangeBottom;
    }
}
