/*
 * Shows one short video picked from a list passed in the arguments, plays it in a looping vertical
 * player, and wires the praise, comment, share and report controls around it. initEventAndData
 * reads the list and position, builds the player (pre-caching the next item's stream), binds the
 * views, fills them from the current bean and then requests the full content detail. The parsed
 * Content is kept in a field that the 15-second score timer and the share callback both read, so
 * they skip their content-based reporting until that request has succeeded. onResume starts
 * playback, or first asks for confirmation on a mobile network. Callers can switch the shown video
 * through updateVideoDetailBean.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/*
 *视频详情
 *
 */
public class ShortVideoDetailFragment extends JBaseFragment {

    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    /**
     * Bundle keys that newInstance writes and initEventAndData reads back.
     */
    private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
    private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();

    /**
     * Copied from the bean's id at creation; getCurrentShortVideoId returns it only when
     * mShortVideoBean is null.
     */
    private int mShortVideoId;
    /**
     * Index into mShortVideoBeanList; it stays 0 when the position argument is absent.
     */
    private int mShortVideoPositon;
    private ShortVideoBean mShortVideoBean;

    private List<ShortVideoBean> mShortVideoBeanList;
    /**
     * Play info of the current bean, reassigned on every updateCurrentVideoDetail call; when it is
     * null, the player, title and count views are left as they were.
     */
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
    private DialogShare dialogShare;
    /**
     * Full detail parsed from the server response; it stays null until loadShortVideoDetialData
     * succeeds.
     */
    private Content content;
    /**
     * Praise target built from the current bean's id and type and handed to TopHandler, both for
     * syncing state and for praise clicks.
     */
    private Top mTop;
    private DownTimer mDownTimer;
    private long inTime;
    private long outTime;

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    /**
     * The list is cast to Serializable, so at runtime it must be a Serializable List
     * implementation, or a ClassCastException is thrown here. The position is boxed to Integer and
     * stored as Serializable, which Bundle.getInt can still read back as an int.
     */
    public static ShortVideoDetailFragment newInstance(List<ShortVideoBean> paramList, int positon) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO_LIST, (Serializable) paramList);
        bundle.putSerializable(KEY_SHORT_VIDEO_POSITION, positon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One-shot timer: onTick does nothing, and only expiry triggers the viewing score.
     */
    private class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The score is sent only if the detail request has already filled content and the user
            // is logged in; if the detail arrives after the 15 seconds, nothing is sent for this
            // fragment.
            if (content != null && User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(),
                        content.getRealId(), content.getTitle(), "观看视频");
            }
        }
    }

    @Override
    protected void initEventAndData() {
        // 15 * 1000 = 15000 ms in total, with 1000 ms ticks; onDestroy cancels the timer, so
        // leaving earlier earns no score.
        mDownTimer = new DownTimer(15 * 1000, 1000);
        mDownTimer.start();

        if (null != getArguments()) {
            if (getArguments().containsKey(KEY_SHORT_VIDEO_LIST)) {
                mShortVideoBeanList = (List<ShortVideoBean>) getArguments().getSerializable(KEY_SHORT_VIDEO_LIST);
            }
            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION)) {
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);
            }
            // Takes the item at the stored position; with no arguments mShortVideoBean stays null
            // and the update and detail steps below are skipped.
            mShortVideoBean = mShortVideoBeanList.get(mShortVideoPositon);
            mShortVideoId = mShortVideoBean.getId();
        }
        // The player must exist before updateCurrentVideoDetail calls setPlayerModel, and initView
        // must run first because the update writes to the title, time and count views and uses
        // mTop.
        initVideoPlayer();
        initView();
        if (mShortVideoBean != null) {
            updateCurrentVideoDetail();
            loadShortVideoDetialData();
        }
    }

    /**
     * 获取短视频详情
     */
    private void loadShortVideoDetialData() {
        Log.e(TAG, "mShortVidenId==" + mShortVideoBean.getContentId());
        // The guard uses the bean id from getCurrentShortVideoId, not the contentId logged above;
        // ids of zero or below skip the request.
        if (getCurrentShortVideoId() <= 0) {
            return;
        }
        final User user = User.getInstance();

        try {
            // The parameter map is built inside the observable on subscription and then
            // flat-mapped into the network call.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> detailMap = new HashMap<>();
                detailMap.put("contentId", mShortVideoBean.getContentId());
                detailMap.put("fromFlag", FromFlag.NORMAL);
                // When the flag constant equals 1, the bean's id is also sent as cId, unless that
                // id is 0.
                if (FromFlag.NORMAL == 1) {
                    if (0 != mShortVideoBean.getId()) {
                        detailMap.put("cId", mShortVideoBean.getId());
                    }
                }
                if (null != user) {
                    detailMap.put("memberId", user.getUserId());
                }

                detailMap.put("deviceId", DeviceUtils.getAndroidID());
                emitter.onNext(detailMap);
                emitter.onComplete();
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                    return BaseModel.instance().getVideoContentById(stringObjectMap);
                }
            }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // Stored in the field so that DownTimer and the share callback can use it; the
                    // play-count report uses the creation time, or the publish time when the
                    // creation time is empty.
                    content = JsonParser.getVideoContentById(s);
                    String creationTime = content.getContentCreationTime();
                    BaseApi.clickPlayCount(getComPositeDisposable(), "-3", "",
                            StringUtil.isEmpty(creationTime) ? content.getPublishTime() : creationTime,
                            content.getContentId(),
                            content.getTitle(),
                            content.getContentType(),
                            content.getEditor(),
                            content.getEditorId());

                    // Server counts replace the values shown from the bean only when nonzero; a
                    // zero leaves the earlier text in place.
                    if (content.getCommentCount() != 0) {
                        mTextCommentCount.setText("" + content.getCommentCount());
                    }

                    if (content.getTopCount() != 0) {
                        mTextPraiseCount.setText("" + content.getTopCount());
                    }
                    // Praise state is synced again once the server counts are on screen.
                    TopHandler.easyTop(getComPositeDisposable(),mTop, mSbPraise, mTextPraiseCount, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        } catch (Throwable t) {
            // This catch only covers errors thrown while the chain is being assembled; failures of
            // the request itself reach onError.
            t.printStackTrace();
        }
    }

    private VerticalVideoPlayer verticalVideoPlayer;
    private VodVideoModel vodVideoModel;

    private void initVideoPlayer() {
        // Selects the proxy cache manager for the player library before any stream is set up.
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        // Pre-caches only when a next item exists: in a list of 3, position 1 passes (1 < 2) and
        // item 2 is cached into the app cache directory, while position 2 caches nothing.
        if (null != mShortVideoBeanList && mShortVideoBeanList.size() > 0 && mShortVideoPositon < mShortVideoBeanList.size() - 1) {
            ShortVideoBean shortVideoBean2 = mShortVideoBeanList.get(mShortVideoPositon + 1);
            if (null != shortVideoBean2.getPlayInfo()) {
                String playUrl = shortVideoBean2.getPlayInfo().getPlayUrl();
                ProxyCacheManager.instance().doCacheLogic(mContext, new IjkMediaPlayer(), playUrl, new HashMap<>(), FileUtils.getFileByPath(mContext.getCacheDir().getAbsolutePath()));
            }
        }
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Looping playback with touch gestures off, controls hidden 1000 ms after showing, and the
        // Wi-Fi tip enabled.
        gsyVideoOption.setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .build(verticalVideoPlayer);


        // Only a few clicks are logged; every other player event is ignored.
        verticalVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                //开始播放按钮
                Log.e(TAG, "onClickStartIcon: ");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                //暂停播放按钮
                Log.e(TAG, "onClickStop: ");

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                //重新开始播放按钮
                Log.e(TAG, "onClickResume: ");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e(TAG, "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }


    private View llComment;
    TextView mTextTitle;
    TextView mTextTime;
    View mBtnStart;
    View mBtnPraise;
    View mBtnComment;
    View mBtnShare;
    TextView mTextPraiseCount;
    TextView mTextCommentCount;
    TextView mTextShareCount;
    ShineButton mSbPraise;


    CollectionLayout mBtnCollect;

    /**
     * Precondition: mShortVideoBean must already be set, because mTop is built from it at the end.
     */
    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.short_video_title);//短视频标题
        mTextTime = (TextView) findViewById(R.id.short_video_time);//短视频时间

        mBtnPraise = findViewById(R.id.short_video_praise);//点赞
        mSbPraise = (ShineButton) findViewById(R.id.short_video_praise_icon);//点赞按钮
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);//点赞次数
        // All clickable controls share mViewOnClickListener, which dispatches on the view id.
        mBtnPraise.setOnClickListener(mViewOnClickListener);

        mBtnComment = findViewById(R.id.short_video_comment);//评论
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);//评论次数
        mBtnComment.setOnClickListener(mViewOnClickListener);

        mBtnShare = findViewById(R.id.short_video_share);//分享
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);//分享次数
        mBtnShare.setOnClickListener(mViewOnClickListener);

        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);//收藏

        mBtnReport = (ImageView) findViewById(R.id.short_video_report);//举报
        mBtnReport.setOnClickListener(mViewOnClickListener);

        llComment = findViewById(R.id.ll_comment);

        comment_iv_close = findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);

        comment_fragment_container = findViewById(R.id.fragment_container);

        // The bean's id is used for both the Top id and its contentId.
        mTop = new Top();

        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getId());
        mTop.setContentType(mShortVideoBean.getContentType());
    }

    /**
     * A new model and a new thumbnail ImageView are created on each call; the cover loads into the
     * thumbnail with a black drawable as placeholder.
     */
    private void setPlayerModel(String title, String path, String cover) {
        vodVideoModel = new VodVideoModel(title, path, "", true);
        if (null != verticalVideoPlayer) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            ImageView ivFirst = new ImageView(mContext);
            ivFirst.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(ivFirst, cover, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(ivFirst);
            verticalVideoPlayer.setUp(vodVideoModel, true);
        }
    }

    /**
     * 更新当前视频详情
     */
    private void updateCurrentVideoDetail() {
        if (null == mShortVideoBean) {
            return;
        }
        // Assigns and tests the play info in one step; a bean without play info leaves the player
        // and all labels untouched.
        if (null != (mShortVideoDetailBean = mShortVideoBean.getPlayInfo())) {
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(),
                    mShortVideoDetailBean.getCoverUrl());
            mTextTitle.setText(mShortVideoBean.getTitle());//设置短视频标题
            // When no publish time is present, the time label is cleared; otherwise the app
            // publish time is parsed with pattern yyyy-MM-dd HH:mm:ss into milliseconds and shown
            // in humanized form.
            if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                mTextTime.setText("");
            } else {
                long pubTime = Utils.getLongTime(mShortVideoBean.getAppPublishTime(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(pubTime, true));
            }

            updateShortVideoDetailView();
        }
    }

    /**
     * 更新当前视频详情
     */
    private void updateCurrentSingleVideoDetail() {
        // Unlike updateCurrentVideoDetail, this reuses the play info already held instead of
        // reading it again from the bean.
        if (null != mShortVideoDetailBean) {
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(),
                    mShortVideoDetailBean.getCoverUrl());
            //设置短视频标题
            mTextTitle.setText(mShortVideoBean.getTitle());
            if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())) {
                mTextTime.setText("");
            } else {
                long pubTime = Utils.getLongTime(mShortVideoBean.getAppPublishTime(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(pubTime, true));
            }

            updateShortVideoDetailView();
        }
    }

    /**
     * Counts come from the list bean here; loadShortVideoDetialData may later overwrite them with
     * nonzero server values.
     */
    private void updateShortVideoDetailView() {
        if (null != mShortVideoDetailBean) {
            mTextCommentCount.setText("" + mShortVideoBean.getCommentCount());
            mTextPraiseCount.setText("" + mShortVideoBean.getTopCount());
            initPraiseState();
        }
    }

    private boolean isPraise = false;

    /**
     * 初始化点赞按钮
     */
    private void initPraiseState() {
        // The praise button's click handler makes this same call, so TopHandler handles both the
        // initial state and the tap.
        TopHandler.easyTop(getComPositeDisposable(), mTop, mSbPraise, mTextPraiseCount, null);
    }

    /**
     * 初始化收藏按钮
     */
    private void initCollectState() {
        int shortVideoId = getCurrentShortVideoId();
        String videoTitle = null;
        String videoPic = null;
        if (null != mShortVideoBean) {
            videoTitle = mShortVideoBean.getTitle();
            videoPic = mShortVideoBean.getImgUrl();
        }
        int id = mShortVideoId;
        // A collection entry of short-video type is built only for a positive id; its publish time
        // is set only when play info is present.
        if (shortVideoId > 0) {
            CollectionBean fBean = new CollectionBean(0, shortVideoId, TypeContent.SHORTVIDEO.value(), 0, false);
            fBean.setTitle(videoTitle);
            fBean.setImageUrl(videoPic);
            if (null != mShortVideoDetailBean) {
                fBean.setPublishTime(mShortVideoBean.getAppPublishTime());
            }
            mBtnCollect.setCollectionBean(fBean);
        }
    }

    private void loadShortVideoData() {
        if (mShortVideoId <= 0) {

            return;
        }
    }

    /**
     * Dispatches on the view id; ids not listed fall through to the default case and do nothing.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    closeLayout();
                    break;
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                case R.id.short_video_praise:
                    initPraiseState();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                default:
                    break;
            }
        }
    };

    private void handleCommentClick() {
        int shortVideoId = getCurrentShortVideoId();
        int contentId = getCurrentContentId();
        // Nothing happens for ids of zero or below; otherwise a commentable Content of VIDEO type
        // is built, loaded into the comment container and slid into view.
        if (shortVideoId > 0) {
            Content c = new Content();
            c.setContentType(TypeContent.VIDEO.value());
            c.setId(shortVideoId);
            c.setContentId(contentId);
            c.setIsAllowComment(true);
            c.setTitle("" + getCurrentShortVideoTitle());

            showComment(c);
            openLayout();
        }
    }

    private void handleReportClick() {
        TJReportProviderImplWrap.getInstance()
                .launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }


    private void handleShareClick() {
        // The dialog is built once and reused; its callback reads the fields at call time, so a
        // later video switch is reflected in what it reports.
        if (null == dialogShare) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getLifecycleActivity(), shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");
                    // The share count is posted whether or not the detail has loaded; score
                    // reporting below needs the loaded content.
                    shareSuccessUpCount();
                    // 详情尚未加载成功时没有可上报的内容
                    if (content != null) {
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),content.getContentType(),content.getContentId(),content.getTitle());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }
        if (null != getContext()) {
            // This local content hides the field of the same name and only holds the subtitle used
            // as share text.
            String content = "";
            if (null != mShortVideoBean) {
                content = mShortVideoBean.getSubTitle();
            }
            dialogShare.showDialog(getCurrentShortVideoTitle(), content, getCurrentShortPic(), getShareUrl());
        }
    }

    /**
     * 分享成功，通知上传
     */
    private void shareSuccessUpCount() {
        final int id = getCurrentShortVideoId();
        if (id <= 0) {
            return;
        }
        // On success the returned forwardCount updates both the share label and the bean; any
        // parse error is swallowed, leaving the label unchanged.
        Api.forwardShortVideo(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = JsonParser.filterData(result);
                    if (null != data) {
                        int forwardCount = data.getInt("forwardCount");
                        mTextShareCount.setText("" + forwardCount);
                        if (null != mShortVideoBean) {
                            mShortVideoBean.setForwardCount(forwardCount);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no model yet, this only retries the setup and returns without starting playback.
        if (null == vodVideoModel) {
            updateCurrentVideoDetail();
            return;
        }
        // Plays directly when allowed; otherwise the confirm dialog decides.
        if (isCanMobileNetPlay()) {
            if (null != verticalVideoPlayer)
                verticalVideoPlayer.startPlayLogic();
        } else {
            confirmStartPlay();
        }
    }

    private void releaseVerticalVideo() {
        if (null != verticalVideoPlayer) {
            verticalVideoPlayer.setVisibility(View.GONE);
            // Releases the current player before resetting the view, which is hidden first.
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops the viewing score from firing after the fragment is destroyed.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }

        releaseVerticalVideo();
    }

    public boolean isCanMobileNetPlay() {
        // The stored flag defaults to false. Once the user confirms the dialog, true is stored and
        // any network plays; otherwise playback is allowed on every network type except MOBILE,
        // unknown types included.
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (isAllowPlay) {
            return true;
        }
        return networkType != NetworkType.MOBILE;
    }

    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext, "温馨提示"
                , "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                    @Override
                    public void confirm(int which) {
                        if (null != verticalVideoPlayer)
                            verticalVideoPlayer.startPlayLogic();
                        // Persisting the choice lets later resumes skip the dialog.
                        ConfigKeep.setAllowPlay(true);
                        boolean allowPlay = ConfigKeep.isAllowPlay(false);
                        Log.e(TAG, "confirmStartPlay: isAllowPlay==" + allowPlay);
                    }

                    @Override
                    public void cancle() {
                        if (null != verticalVideoPlayer) {
                            // Declining releases the player, so playback stays stopped until it is
                            // set up again.
                            verticalVideoPlayer.release();
                        }
                    }
                });
    }

    private int getCurrentShortVideoId() {
        if (null != mShortVideoBean) {
            return mShortVideoBean.getId();
        }
        // Falls back to the id stored at creation when no bean is set.
        return mShortVideoId;
    }

    private int getCurrentContentId() {
        if (null != mShortVideoBean) {
            return mShortVideoBean.getContentId();
        }
        // Returns 0 when no bean is set.
        return 0;
    }

    private String getCurrentShortVideoTitle() {
        if (null != mShortVideoBean) {
            return mShortVideoBean.getTitle();
        }
        if (getCurrentShortVideoId() > 0) {
            if (null != mShortVideoBean) {
                return mShortVideoBean.getTitle();
            }
        }
        // Returns null when no bean is set.
        return null;
    }

    private String getCurrentShortPic() {
        if (null != mShortVideoBean) {
            return mShortVideoBean.getImgUrl();
        }
        if (getCurrentShortVideoId() > 0) {
            if (null != mShortVideoBean) {
                return mShortVideoBean.getImgUrl();
            }
        }

        return null;
    }

    /**
     * Share URL comes from the bean; null when there is no bean.
     */
    private String getShareUrl() {
        if (null != mShortVideoBean) {
            return mShortVideoBean.getShareUlr();
        }
        if (getCurrentShortVideoId() > 0) {
            if (null != mShortVideoBean) {
                return mShortVideoBean.getShareUlr();
            }
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dialogShare) {
            // Forwards the activity result to the share dialog so the share flow can deliver its
            // callbacks.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    public void showComment(Content content) {
        FragmentTransaction transaction = getLifecycleActivity().getSupportFragmentManager().beginTransaction();
        HtmlCommentFragment fragment = HtmlCommentFragment.newInstance(content);

        transaction.replace(R.id.fragment_container, fragment);
        // Replaces any previous comment fragment; commitAllowingStateLoss does not throw after the
        // state is saved, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void openLayout() {
        llComment.setVisibility(View.VISIBLE);
        // The panel starts offset by ScreenUtils.dp2px(500) and animates up to 0 over 500 ms.
        int height = 500;
        int dp2px = (ScreenUtils.dp2px(mContext, height));
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", dp2px, 0);
        animator.setDuration(500);
        animator.start();
    }

    private View comment_iv_close;
    private View comment_fragment_container;

    private void closeLayout() {
        int height = 500;
        int dp2px = (ScreenUtils.dp2px(mContext, height));
        // Reverse of openLayout: the panel slides back down by the same offset but stays VISIBLE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", 0, dp2px);
        animator.setDuration(500);
        animator.start();
    }

    ImageView mBtnReport;

    /**
     * 外部通知更新视频详情
     */
    public void updateVideoDetailBean(ShortVideoBean paramShortVideoBean, boolean isPlayNow) {
        // Null beans, and beans with the same id as the current one, are ignored, so reapplying
        // the same item does not restart the player.
        if (null == paramShortVideoBean) {
            return;
        }
        if (null != mShortVideoBean) {
            if (mShortVideoBean.getId() == paramShortVideoBean.getId()) {
                return;
            }
        }
        mShortVideoBean = paramShortVideoBean;
        // The praise target is kept in step with the new bean before the views refresh.
        if (null != mTop) {
            mTop.setId(mShortVideoBean.getId());
            mTop.setContentId(mShortVideoBean.getId());
            mTop.setContentType(mShortVideoBean.getContentType());
        }
        updateCurrentVideoDetail();

        // Starts only when both requested and allowed by isCanMobileNetPlay; no confirmation
        // dialog is shown on this path.
        if (isPlayNow && isCanMobileNetPlay()) {
            if (null != verticalVideoPlayer)
                verticalVideoPlayer.startPlayLogic();
        }
    }
}
