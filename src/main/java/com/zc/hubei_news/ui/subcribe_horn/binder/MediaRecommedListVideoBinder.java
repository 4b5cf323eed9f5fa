/*
 * Binds a ContentBeanVideo item into a list row with a 16:9 inline video player, title, publish
 * time, comment count, like and share controls. Each convert call creates a fresh thumbnail
 * ImageView and option builder, loads the cover with Glide and configures the VodVideoPlayer,
 * sending fullscreen clicks through resolveFullBtn. A Content object is built from the item and
 * set as the tag of the title, comment icon, comment count, share button and row. Their click
 * handlers open that content or its share dialog. The CompositeDisposable from the constructor is
 * passed to TopHandler.easyTop along with the like icon and count views.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {

    /**
     * Used both as the log tag and as the player's play tag, so every player bound here carries
     * the same tag.
     */
    public static final String TAG = MediaRecommedListVideoBinder.class.getSimpleName();
    private CompositeDisposable mDisposable;

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Overwritten on every convert call, so these hold only the thumbnail and builder of the most
     * recently bound row.
     */
    ImageView imageView;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;


    /**
     * The disposable is kept only to be passed to the like handling in convert.
     */
    public MediaRecommedListVideoBinder(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder){
        this.smallVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = videoHelperBuilder;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanVideo data) {
        RoundedCornerLayout ffLayout1 = (RoundedCornerLayout) holder.getView(R.id.ff_layout1);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
        VodVideoPlayer videoPlayer = (VodVideoPlayer) holder.getView(R.id.video_player);
        JImageView tvShare = (JImageView) holder.getView(R.id.tv_share);
        TextView tvZan = (TextView) holder.getView(R.id.tv_zan);
        JImageView videoItemSb = (JImageView) holder.getView(R.id.video_item_sb);
        ImageView ivPl = (ImageView) holder.getView(R.id.iv_pl);

        // Created on each bind so every row's player gets its own thumbnail view instead of
        // sharing one.
        imageView = new ImageView(getContext());
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // Runs before the null check, so the container keeps its 16:9 shape even when the item is
        // null.
        ViewUtils.setViewRate(ffLayout1,16,9);

        if (data == null) {
            return;
        }

        tvTitle.setText(data.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        data.getDuration();

        // Same view id as tvComment; the zero-count display set here is replaced once the comment
        // count from the item is known.
        TextView tvPlayerCommentCount = (TextView) holder.getView(R.id.tv_comment);
        ViewUtils.commentAcountShow(0, tvPlayerCommentCount);

        PlayInfoBean playInfoBean = data.getPlayInfo();
        // Without play info the player is left unconfigured, but the texts, like controls and
        // click handlers below are still bound.
        if (playInfoBean != null) {
            String coverUrl = playInfoBean.getCoverUrl();
            String playUrl = playInfoBean.getPlayUrl();

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .priority(Priority.NORMAL);
            // The cover URL is used when present; an empty or null cover falls back to the item's
            // small picture URL.
            Glide.with(getContext())
                    .load(StringUtil.isEmpty(coverUrl) ? data.getSmallPicUrl() : coverUrl)
                    .apply(options)
                    .into(imageView);

            if (imageView.getParent() != null){
                ViewGroup parent1 = (ViewGroup) imageView.getParent();
                parent1.removeView(imageView);
            }

            Map<String,String> map=new HashMap<>();
            map.put("ee","33");

            // Touch gestures, caching during play and auto-rotation are off, fullscreen is locked
            // to landscape and a Wi-Fi tip is shown; the tag and adapter position tie the playing
            // video to this row.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(playUrl)
                    .setVideoTitle(data.getTitle())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setNeedLockFull(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(map)
                    .setShowFullAnimation(false)
                    .setNeedShowWifiTip(true)
                    .setPlayPosition(holder.getAdapterPosition())//在列表中使用点击旋转屏幕需要调用
                    .build(videoPlayer);

            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    Log.e(TAG, "onAutoComplete: " );

                    // When playback finishes while a fullscreen copy exists, clicking that copy's
                    // fullscreen button leaves fullscreen automatically.
                    GSYVideoPlayer fullWindowPlayer = videoPlayer.getFullWindowPlayer();
                    if (fullWindowPlayer!=null) {
                        fullWindowPlayer.getFullscreenButton().performClick();
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    //objects里，第一个为全屏视频，第二个为原始视频
                    GSYVideoPlayer gsyVideoPlayer = (GSYVideoPlayer) objects[1];
                    // The original row player's FrameLayout parent is painted black while
                    // fullscreen is shown; any other parent type is left unchanged.
                    ViewParent parent = gsyVideoPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) parent;
                        Log.e(TAG, "onEnterFullscreen: " );
                        frameLayout.setBackgroundColor(Color.BLACK);
                    }
                }
            });

            // The title and back button are hidden in the list row; the title is shown as a
            // separate text view instead.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            //全屏及退出全屏
           videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the player's default fullscreen handling with resolveFullBtn.
                    resolveFullBtn(videoPlayer);
                }
            });


        }



//评论
        if (data.getAllowComment()==1){
            // The comment count is shown only when allowComment is exactly 1; any other value
            // hides it.
            tvComment.setVisibility(View.VISIBLE);
        }else{
            tvComment.setVisibility(View.GONE);   //1 可以评论，0 不可以评论
        }

//底部item
        int likesSupport = data.getLikesSupport();
        // The like icon and like count are shown only when likesSupport is 1; both are hidden for
        // any other value.
        videoItemSb.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);

        // The Content copy carries everything the detail screen, share dialog and like handler
        // need; both the from flag and the special-content flag are set to the media type flag.
        Content content = new Content();
        content.setTitle(data.getTitle());
        content.setSubtitle(data.getSubtitle());
        content.setId(data.getId());
        content.setContentId(data.getContentId());
        content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
        content.setContentType(data.getContentType());
        content.setTopCount(data.getTopCount());
        content.setPublishTime(data.getPublishTimeStr());
        content.setSubtitle(data.getSubtitle());
        content.setShareUrl(data.getShareUrl());
        content.setSource(data.getSource());
        content.setImgUrl(data.getSmallPicUrl());
        content.setCommentCount(data.getCommentCount());
        content.setLikesSupport(likesSupport);
        String likeType = data.getLikeType();   //点赞类型
        // An empty or null like type is replaced by a fixed default code before the Content is
        // used for liking.
        content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);

        tvTime.setText(data.getPublishTimeStr());


        // Receives the like payload from content.toTop() and the two like views, which it updates
        // itself.
        TopHandler.easyTop(mDisposable, getContext(), content.toTop(), videoItemSb, tvZan, null);

        // A zero count shows empty text instead of "0"; a count of 12 shows "12".
        if (content.getCommentCount()==0){
            tvComment.setText("");
        }else {
            tvComment.setText(content.getCommentCount() + "");
        }

        tvTitle.setTag(content);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The inline video is released first so it does not keep playing after the content
                // screen opens.
                if (videoPlayer!=null) videoPlayer.release();  //释放资源

                OpenHandler.openContent(getContext(), content);
                ViewUtils.listAreadyRed(content, tvTitle);
            }
        });

        videoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener(){
            @Override
            public void shown(View uiView, boolean showed) {
                Log.e(TAG, "shown: ===="+showed );
            }
        });

        // Tapping the centre start control begins playback directly through startPlayLogic.
        videoPlayer.centerStartListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                VodVideoPlayer player = videoPlayer;
                player.startPlayLogic();
            }
        });

        ivPl.setTag(content);
        // The comment icon and comment count open the content exactly as the title does, releasing
        // the player and marking the title as read.
        ivPl.setOnClickListener(v -> {

            if (videoPlayer!=null) videoPlayer.release();  //释放资源

            OpenHandler.openContent(getContext(), content);
            ViewUtils.listAreadyRed(content, tvTitle);
        });

        tvComment.setTag(content);
        tvComment.setOnClickListener(v -> {

            if (videoPlayer!=null) videoPlayer.release();  //释放资源

            OpenHandler.openContent(getContext(), content);
            ViewUtils.listAreadyRed(content, tvTitle);
        });


        tvShare.setTag(content);
        tvShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the share dialog for the same Content used by the other handlers.
                        OpenHandler.openShareDialog(getContext(), content, 0);
                    }
                });

        holder.itemView.setTag(content);
        // The row click reads its Content from the view tag and marks the title with
        // titleAreadyRead. It does not release the player, unlike the title and comment handlers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content tag = (Content) v.getTag();
                OpenHandler.openContent(getContext(), tag);
                ViewUtils.titleAreadyRead(content, tvTitle);
            }
        });
    }

    /**
     * Both boolean arguments are passed as true, which in this library's signature are the action
     * bar and status bar flags.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    @Override
    public int getLayoutId() {
        // The row layout must contain every view id looked up in convert, since the casts there
        // assume those view types.
        return R.layout.common_video_item;
    }
}
