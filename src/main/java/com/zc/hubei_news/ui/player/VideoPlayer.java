/*
 * Detail-page player that wraps a VodVideoPlayer and lays a vertical bar of collect, like, share
 * and comment buttons over its right edge. Each button forwards its click to an optional page
 * listener. setVodContent sets up and starts a segment's stream. The OnLifeCycleChangeListener
 * callbacks pause, resume and release the inner player with the page, and the back key first
 * leaves GSY full screen.
 */
package com.zc.hubei_news.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.ui.base.OnClickBackKeyListener;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;

import java.util.List;

/**
 * 详情页播放器：点播播放器加右侧收藏、点赞、分享、评论按钮，跟随页面生命周期暂停、继续和释放。
 */
public class VideoPlayer extends FrameLayout implements OnLifeCycleChangeListener, OnClickBackKeyListener {

    /**
     * Only stored and returned here; the player's own behaviour does not change with it.
     */
    public enum TYPE {
        VOD, LIVE
    }

    /**
     * Each of these callbacks is set separately, and a click with no listener set does nothing.
     */
    public interface OnPageVideoCollectListener {
        void onCollect();
    }

    public interface OnPageVideoShareListener {
        void onShare();
    }

    public interface OnPageVideoZanListener {
        void onZan();
    }

    public interface OnPageVideoCommentListener {
        void onComment();
    }

    /**
     * Public so pages can change an icon or hide a single button. Each is created in the
     * constructor and lives inside rightBar.
     */
    public ImageView btn_collect;
    public ImageView btn_zan;
    public ImageView btn_share;
    public ImageView btn_comment;

    /**
     * The player fills this frame; rightBar is added after it, so it is drawn on top.
     */
    private final VodVideoPlayer videoPlayer;
    private final LinearLayout rightBar;
    private TYPE type = TYPE.VOD;
    private OnPageVideoCollectListener collectListener;
    private OnPageVideoShareListener shareListener;
    private OnPageVideoZanListener zanListener;
    private OnPageVideoCommentListener commentListener;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new VodVideoPlayer(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rightBar = new LinearLayout(context);
        rightBar.setOrientation(LinearLayout.VERTICAL);
        // The bar wraps its content and is pinned to the end edge, centred vertically over the
        // video.
        addView(rightBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        btn_collect = addButton(R.mipmap.player_collect_icon, v -> {
            // The listener is read at click time, so a setter called after construction still
            // takes effect.
            if (collectListener != null) collectListener.onCollect();
        });
        btn_zan = addButton(R.mipmap.player_zan_icon, v -> {
            if (zanListener != null) zanListener.onZan();
        });
        btn_share = addButton(android.R.drawable.ic_menu_share, v -> {
            if (shareListener != null) shareListener.onShare();
        });
        btn_comment = addButton(android.R.drawable.ic_menu_edit, v -> {
            if (commentListener != null) commentListener.onComment();
        });
    }

    private ImageView addButton(int resId, View.OnClickListener listener) {
        // A 36 dp side is converted to pixels; at density 3.0 that gives 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        ImageView button = new ImageView(getContext());
        // The icon is set as the background, so it stretches to the square size.
        button.setBackgroundResource(resId);
        button.setOnClickListener(listener);
        rightBar.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    /**
     * 播放内容的一段：取该段的第一个码流地址
     */
    public void setVodContent(Content content, Segment segment, int position) {
        String url = null;
        // A null segment or an empty stream list leaves url null. Only the first stream is ever
        // used, and position is not read.
        List<Stream> streams = segment == null ? null : segment.getStreamList();
        if (streams != null && !streams.isEmpty()) url = streams.get(0).getPlayUrl();
        // A null content gives an empty title. true is passed as the second setUp argument.
        videoPlayer.setUp(url, true, content == null ? "" : content.getTitle());
        videoPlayer.startPlayLogic();
    }

    /** 左上角返回按钮 */
    public void setLeftShow(boolean show) {
        // Toggles the inner player's back button; GONE also frees its space.
        videoPlayer.getBackButton().setVisibility(show ? VISIBLE : GONE);
    }

    /** 右侧按钮栏 */
    public void setRightShow(boolean show) {
        rightBar.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isPlaying() {
        // Only the PLAYING state counts, so paused, buffering or finished all report false.
        return videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void stop() {
        // Same call as onLifeCycleDestroy; the player has to be set up again with setVodContent
        // before it can play.
        videoPlayer.release();
    }

    public void setCollectListener(OnPageVideoCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setShareListener(OnPageVideoShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setZanListener(OnPageVideoZanListener zanListener) {
        this.zanListener = zanListener;
    }

    public void setCommentListener(OnPageVideoCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * The create, start and stop callbacks are left empty; only resume, pause and destroy act on
     * the player.
     */
    @Override
    public void onLifeCycleCreate() {
    }

    @Override
    public void onLifeCycleStart() {
    }

    @Override
    public void onLifeCycleResume() {
        videoPlayer.onVideoResume();
    }

    @Override
    public void onLifeCyclePause() {
        videoPlayer.onVideoPause();
    }

    @Override
    public void onLifeCycleStop() {
    }

    @Override
    public void onLifeCycleDestroy() {
        // Releases the player when the page is destroyed, so the video does not keep playing after
        // the page is gone.
        videoPlayer.release();
    }

    /**
     * 全屏时返回键先退出全屏
     */
    @Override
    public boolean onClickBackKey() {
        // Returns whatever GSYVideoManager.backFromWindowFull reports for this view's context; the
        // page gets that boolean unchanged.
        return GSYVideoManager.backFromWindowFull(getContext());
    }
}
