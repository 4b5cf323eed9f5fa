/*
 * A live player that builds two overlay buttons in code. The first is a toggle at the bottom
 * start; its selected state flips on each tap and is reported to LiveVideoTop. The second is a
 * share button at the top end, hidden by default and shown only on a fullscreen player once a
 * LiveVideoLandShare is set. Both listeners are optional and checked for null on click.
 */
package com.tj.tjplayer.video.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;

/**
 * 直播播放器：左下角点赞按钮；全屏时右上角有分享按钮。
 */
public class LiveVideoPlayer extends BaseVideoPlayer {
    private ImageView mTopView;
    private ImageView mLandShareView;
    private LiveVideoTop mLiveVideoTop;
    private LiveVideoLandShare mLiveVideoLandShare;
    private boolean mMultiCameraHide;

    public LiveVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 40dp square for both buttons. For example, density 2.0 gives 80px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mTopView = new ImageView(context);
        mTopView.setImageResource(android.R.drawable.btn_star);
        addView(mTopView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        mTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before notifying, so the listener gets the new state; the first tap
                // sends true.
                v.setSelected(!v.isSelected());
                if (mLiveVideoTop != null) {
                    mLiveVideoTop.onClickLiveTopListener(v.isSelected());
                }
            }
        });

        mLandShareView = new ImageView(context);
        mLandShareView.setImageResource(android.R.drawable.ic_menu_share);
        // Stays hidden until setOnLandShareListener decides its visibility.
        mLandShareView.setVisibility(GONE);
        addView(mLandShareView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mLandShareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveVideoLandShare != null) {
                    mLiveVideoLandShare.onClickLandShareListener();
                }
            }
        });
    }

    public void setUp(LiveVideoModel model) {
        // 直播流不缓存
        setUp(model.getPath(), false, model.getTitle());
    }

    /* 不显示多机位切换（本播放器只播一路流） */
    public void setClickMultiCameraHide() {
        mMultiCameraHide = true;
    }

    public void setOnLiveTopListener(LiveVideoTop liveVideoTop) {
        this.mLiveVideoTop = liveVideoTop;
    }

    /* 分享按钮只在全屏播放器上显示 */
    public void setOnLandShareListener(LiveVideoLandShare liveVideoLandShare) {
        this.mLiveVideoLandShare = liveVideoLandShare;
        // Visibility is decided only at this call, so it takes effect only on an instance that is
        // already fullscreen; passing null hides the button.
        mLandShareView.setVisibility(isIfCurrentIsFullscreen() && liveVideoLandShare != null ? VISIBLE : GONE);
    }
}
