/*
 * Binds one video item in a feed list: title, time, tag, like and comment counters, and an inline
 * GSYVideoPlayer with a cover image. onBind reads the Content's PlayInfoBean to decide whether the
 * player block shows and which URL and cover to use. It then reconfigures the reused option
 * builder, applies it with build(), and replaces the player's default title, back and fullscreen
 * controls. Taps on the cover, title, comment count or comment icon open the item's detail page,
 * and the share icon opens the share dialog. The center start button checks the mobile-network
 * setting before playing.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolder extends RecyclerItemBaseHolder {
    public static final String TAG = VideoPlayerViewHolder.class.getSimpleName();

    public VodVideoPlayer gsyVideoPlayer;
    private LinearLayout adItemView;
    private JTextView tvTitle;
    private JTextView tvTime;
    private JTextView tvZan;
    private JTextView tvTag;
    private JTextView tvComment;
    private ImageView ivPl;
    private JImageView tvShare;
    private JImageView videoItemSb;
    /**
     * Passed in by whoever creates the holder and handed to TopHandler.easyTop in onBind, together
     * with the like icon and like count views.
     */
    private CompositeDisposable mDisposable;
    private Context mContext;
    /**
     * One thumbnail view per holder, created in code rather than found in the layout. Each bind
     * hands it to the builder as the cover, so it has to be detached from wherever the previous
     * bind placed it.
     */
    JImageView imageView;
    /**
     * Reused for every bind; onBind sets its options again each time before build() applies them
     * to the player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private RoundedCornerLayout ffLayout1;

    public VideoPlayerViewHolder(View itemView, Context context, CompositeDisposable mDisposable) {
        super(itemView);
        this.mContext = context;
        this.mDisposable = mDisposable;
        adItemView = (LinearLayout) itemView.findViewById(R.id.ad_item_view);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ffLayout1 = itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTag = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        tvComment = itemView.findViewById(R.id.tv_comment);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
        imageView = new JImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    // 绑定视频数据
    public void onBind(final Content content, int position) {
        // 标题
        tvTitle.setText(content.getTitle() + "");
        FontScaleUtil.setFontScaleStandardSize(tvTitle);//字体设置标准
        // 时间
        content.getDuration();
        ViewUtils.ShowTime(content, tvTime);
        tvTag.setText(content.getTagName());
        GrayUitls.setGray(imageView);
        GrayUitls.setTextColorGray(tvTag, mContext);
        //解析播放地址
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // Stays empty when the item has no PlayInfoBean, so the builder still receives a non-null
        // URL while the player block is hidden.
        String videoUrl = "";
        if (playInfoBean != null) {
            videoUrl = playInfoBean.getPlayUrl();
            // An empty play URL hides the whole rounded player block, but the cover below is still
            // loaded into the thumbnail view.
            if (StringUtil.isEmpty(videoUrl)) {
                //不播放
                ffLayout1.setVisibility(View.GONE);
            } else {
                ffLayout1.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.VISIBLE);
            }

            // 视频封面
            String coverUrl = playInfoBean.getCoverUrl();
            // Without a dedicated cover URL the item's ordinary image is used, with the default
            // placeholder shown while it loads.
            if (StringUtil.isEmpty(coverUrl)) {
                Glide.with(imageView.getContext()).load(content.getImgUrl()).placeholder(R.drawable.tjbase_item_default_img).into(imageView);
            } else {
                GlideUtils.loadImage(imageView, coverUrl);
            }
        } else {
            ffLayout1.setVisibility(View.GONE);
        }

        // An Android View can have only one parent, and adding a view that already has one throws
        // IllegalStateException. The thumbnail from the previous bind may still sit in the
        // player's thumb layout, so it is removed before setThumbImageView reuses it.
        if (imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) imageView.getParent();
            parent.removeView(imageView);
        }
        Map<String, String> map = new HashMap<>();
        map.put("ee", "33");
        // The play tag and the adapter position mark which row this player belongs to. The enlarge
        // and shrink drawables replace the player's default fullscreen icons.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    // In fullscreen the title is shown, which the inline player hides. The first
                    // callback argument is cast to String for it, so that argument must be the
                    // title text.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏时显示标题
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(gsyVideoPlayer);
        // Done after build(), so these hidden states apply to the player as configured for this
        // item; the inline row shows the title in tvTitle instead.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏标题
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//隐藏返回键
        // Replaces the default fullscreen handling with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // Taken here and used further down to attach the detail-page listener to its thumb layout.
        GSYBaseVideoPlayer player = gsyVideoPlayer.getCurrentPlayer();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转新闻详情
                OpenHandler.openContent(mContext, content);
            }
        };
        // Set on the player after build(), so it replaces the builder's wifi-tip setting; the
        // center start listener below shows its own confirm dialog instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Utils.isCanMobileNetPlay allows it, playback starts at once. Otherwise a
                // confirm dialog asks first: only its confirm button starts playback and calls
                // ConfigKeep.setAllowPlay(true), and cancel leaves the player idle.
                boolean canMobileNetPlay = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + canMobileNetPlay);
                if (canMobileNetPlay) {
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    //非WIFI状态下先确认再播放
                    DialogUtils.showConfirmDialog(mContext, "温馨提示",
                            "当前为非WIFI状态，继续观看会使用您的移动流量",
                            "继续观看", "取消", new DialogSingleCallBack() {
                                @Override
                                public void confirm(int which) {
                                    if (gsyVideoPlayer != null) {
                                        gsyVideoPlayer.startPlayLogic();
                                    }
                                    ConfigKeep.setAllowPlay(true);
                                }

                                @Override
                                public void cancle() {
                                }
                            });
                }
            }
        });
        player.getThumbImageViewLayout().setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);

        // The like icon shows only when getLikesSupport() is exactly 1; any other value hides it.
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);

        //点赞
        TopHandler.easyTop(mDisposable, mContext, content.toTop(), videoItemSb, tvZan, null);
        //评论
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);
        tvTitle.setOnClickListener(onClickListener);
        tvComment.setOnClickListener(onClickListener);
        ivPl.setOnClickListener(onClickListener);
        // The comment icon and the comment count both follow isAllowComment(), but they keep their
        // detail-page click listeners either way.
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        //评论
        tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);

        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });

    }

    /**
     * Opens window fullscreen with both flags passed as true, using the holder's context rather
     * than the player's own.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

}
