/*
 * A player for ad videos that adds a bottom "了解详情" bar built in code. It exposes the bar so the
 * caller can attach its own click handling. setUp(AdVideoModel) installs a cover when a thumb URL
 * is given, then sets the video up without caching. Muting goes through the global
 * GSYVideoManager, so it applies to the shared playback instance, not just this view.
 */
package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * 启动页广告视频播放器：封面、底部“了解详情”条，可静音播放。
 */
public class AdVideoPlayer extends BaseVideoPlayer {
    private LinearLayout mAdDown;

    public AdVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mAdDown = new LinearLayout(context);
        mAdDown.setGravity(Gravity.CENTER);
        // Semi-transparent black so the video shows through the bar.
        mAdDown.setBackgroundColor(Color.parseColor("#66000000"));
        TextView tvDetail = new TextView(context);
        tvDetail.setText("了解详情");
        tvDetail.setTextColor(Color.WHITE);
        mAdDown.addView(tvDetail);
        // 40dp in pixels. For example, density 3.0 gives a 120px full-width bar pinned to the
        // bottom.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(mAdDown, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public LinearLayout getAdDown() {
        return mAdDown;
    }

    /* 静音播放 */
    public void setNeedVolumeMute(boolean needMute) {
        // Set on the manager singleton, so every player using that manager shares the setting.
        GSYVideoManager.instance().setNeedMute(needMute);
    }

    public void setUp(AdVideoModel model) {
        // A null or empty thumb leaves any existing cover in place.
        if (!TextUtils.isEmpty(model.getThumb())) {
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(model.getThumb()).into(thumb);
            setThumbImageView(thumb);
        }
        // false turns caching off; the title goes to the player's title view.
        setUp(model.getPath(), false, model.getTitle());
    }
}
