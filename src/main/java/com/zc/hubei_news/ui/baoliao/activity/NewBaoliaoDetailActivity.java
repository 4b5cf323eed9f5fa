/*
 * Shows one user-submitted report ("baoliao") identified by the int extra EXTRA_BID. After the
 * theme colour and views are set up, it fetches the report, fills the header, text, address, date,
 * counters, media replies, a stack of images and an optional video player, and registers the read
 * with BaseApi. The field content is shared state: it is filled from the response and then drives
 * the like button and the video title. The back, share, like and two comment controls are bound
 * through xUtils @Event, and the video part follows the activity lifecycle through
 * GSYVideoManager.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.adapter.MediaRepliesAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.SharedPreferencesHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ImageUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.videoview.SampleCoverVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Detail screen for one report. Every content object it builds or shares uses content type 16.
 */
public class NewBaoliaoDetailActivity extends BaseActivityByDust {
    private static final String TAG = NewBaoliaoDetailActivity.class.getSimpleName();
    public static final String EXTRA_BID = "BID";
    /**
     * Key name for a power lock.
     */
    private static final String POWER_LOCK = "POWER_LOCK";
    /**
     * Preferences store named "font". Read once in init() to get the description text size.
     */
    private SharedPreferencesHelper sph;
    @ViewInject(R.id.refreshLayout)
    private RecyclerView mSmartRefreshView;
    private MediaRepliesAdapter adapter;
    /**
     * Backing list for the media replies. The adapter is built around this same list instance, so
     * later appends become visible after notifyDataSetChanged.
     */
    private List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> mList = new ArrayList<>();
    @ViewInject(R.id.date_text)
    private TextView dateText;
    @ViewInject(R.id.address_text)
    private TextView addressText;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.zan_number)
    private TextView zanNumber;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;
    @ViewInject(R.id.comment_number)
    private TextView commentTotal;
    @ViewInject(R.id.uname_text)
    private TextView unameText;
    @ViewInject(R.id.msg_text)
    private TextView msgText;
    @ViewInject(R.id.reply_text)
    private TextView replayText;
    @ViewInject(R.id.reply_layout)
    private ViewGroup replayLayout;
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.iv_user_head)
    private ImageView ivUserHead;
    /**
     * Report id taken from the launching intent. It is 0 when the extra is missing, and it becomes
     * the "id" request parameter.
     */
    private int baoLiaoId;
    @ViewInject(R.id.image_layout)
    private ViewGroup imageLayout;
    @ViewInject(R.id.message_layout)
    private ViewGroup msgLayout;
    @ViewInject(R.id.baoliao_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.reply_text_hint)
    private TextView replyTextHint;
    @ViewInject(R.id.baoliao_share_btn)
    private ImageView shareBtn;
    @ViewInject(R.id.video_layout)
    private ViewGroup videoLayout;
    /**
     * Set to the activity in init(). initThemeColor() runs before that and does not touch it.
     */
    private Context context;

    /**
     * Parsed theme colour, or 0 when the theme gives none. init() also hands it to
     * MediaRepliesAdapter.
     */
    private int themeColor;


    /**
     * Order matters. initThemeColor() must run before init() so the adapter is built with the
     * parsed colour. init() must run before loadDate() because the response handler uses the
     * adapter, inflater and context that init() creates.
     */
    @Override
    protected void initEventAndData() {
        initThemeColor();
        init();
        loadDate();
    }

    private AppTheme appTheme;

    /**
     * Tints the reply hint, reply text, comment count and like count with the app theme colour.
     * When there is no theme or no colour, the views keep their layout colours.
     */
    private void initThemeColor() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        if (appTheme != null) {
            Log.e("AppTheme---媒体号： ", appTheme.toString());
            final AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();

            // An empty string maps to 0, and 0 means "no colour", so a theme value of "#00000000"
            // is also treated as unset. A malformed non-empty value makes Color.parseColor throw
            // IllegalArgumentException.
            themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());

            if (themeColor != 0){
                replyTextHint.setTextColor(themeColor);
                replayText.setTextColor(themeColor);
                commentTotal.setTextColor(themeColor);
                zanNumber.setTextColor(themeColor);
            }
        }

    }

    /**
     * Stays null until the detail request succeeds. The share, comment and publish handlers check
     * it so they do nothing before data arrives.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;

    /**
     * Sends one detail request and fills the whole screen from its JSON string. The subscription
     * is added to the base activity's composite disposable.
     */
    private void loadDate() {
        // The emitter wraps the id in a parameter map. flatMap turns that map into the BaseModel
        // request, and compose applies the shared RxSchedulers handling to the String result.
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", baoLiaoId);
                    e.onNext(map);
                    e.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().getDiscloseMaterialInfo(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                NewBaoLiaoDetail newBaoLiaoDetail = JsonParser.parseGetDiscloseMaterialInfo(s);

                                newBaoLiaoDetailData = newBaoLiaoDetail.getData();

                                // The timestamp for the play-count report comes from the shared
                                // content object. If its creation time is empty, the publish time
                                // is used instead.
                                String contentCreationTime = content.getContentCreationTime();

                                BaseApi.clickPlayCount(getComPositeDisposable(), newBaoLiaoDetailData.getChannelId(), newBaoLiaoDetailData.getChannelName(), (!StringUtil.isEmpty(contentCreationTime) ? contentCreationTime : content.getPublishTime()), newBaoLiaoDetailData.getId(), newBaoLiaoDetailData.getTitle(), 16,newBaoLiaoDetailData.getEditor(),newBaoLiaoDetailData.getEditorId());

                                // Turns the shared content into a type-16 item carrying the report
                                // id and like count. initZanState() below and the like handler
                                // both read from it.
                                content.setContentType(16);
                                content.setId(newBaoLiaoDetailData.getId());
                                content.setIsAllowComment(true);
                                content.setTopCount(newBaoLiaoDetailData.getTopCount());

                                // Must follow setTopCount so that content.toTop() carries the
                                // server's like count.
                                initZanState();

                                if (content.isAllowComment()) {
                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                } else {
                                    btn_comment_publish.setVisibility(View.INVISIBLE);
                                }

                                // The reply block is only shown when the report has a non-empty
                                // reply. Otherwise it is GONE and takes no space.
                                String replyContent = newBaoLiaoDetailData.getReplyContent();
                                if (TextUtils.isEmpty(replyContent)) {
                                    replayLayout.setVisibility(View.GONE);
                                } else {
                                    replayText.setText(replyContent);
                                    replayLayout.setVisibility(View.VISIBLE);
                                }

                                // Appends rather than replaces. Running this again would list the
                                // replies twice.
                                mList.addAll(newBaoLiaoDetailData.getMediaReplies());
                                adapter.notifyDataSetChanged();

                                String address = newBaoLiaoDetailData.getAddress();
                                if (!StringUtil.isEmpty(address)) {
                                    addressText.setText(address);
                                }
                                // An empty address hides the view, so no blank line is left
                                // behind.
                                addressText.setVisibility(StringUtil.isEmpty(address) ? View.GONE : View.VISIBLE);
                                String uname = newBaoLiaoDetailData.getMemberNickname();
                                unameText.setText(uname);

                                String publishTime =newBaoLiaoDetailData.getPublishTime();
                                // Shows the publish time, or the creation time when the publish
                                // time is empty.
                                dateText.setText(StringUtil.isEmpty(publishTime) ? newBaoLiaoDetailData.getContentCreationTime() : publishTime);
                                msgText.setText(newBaoLiaoDetailData.getDescription());

                                // A count of 0 hides the number and leaves only the icon. Any
                                // other value is shown as plain text.
                                if (newBaoLiaoDetailData.getCommentCount() != 0) {
                                    commentTotal.setText(newBaoLiaoDetailData.getCommentCount() + "");
                                } else {
                                    commentTotal.setVisibility(View.GONE);
                                }

                                if (newBaoLiaoDetailData.getTopCount() != 0) {
                                    zanNumber.setText(newBaoLiaoDetailData.getTopCount() + "");
                                } else {
                                    zanNumber.setVisibility(View.GONE);
                                }

                                // Loads the member avatar through GlideUtils with the rounding
                                // value 50.
                                GlideUtils.loaderHanldeRoundImage(context, newBaoLiaoDetailData.getMemberResourceUrl(), ivUserHead,50);

                                // 详情图片的处理
                                List<String> imgUrlList = newBaoLiaoDetailData.getPictureUrlList();
                                // Inflates one item per picture URL into imageLayout, in list
                                // order. Each item is added with full width and a 20 px bottom
                                // margin. The layout is only made visible when at least one URL
                                // exists.
                                if (imgUrlList.size() > 0) {
                                    imageLayout.setVisibility(View.VISIBLE);
                                    for (String imageUrl : imgUrlList) {
                                        View mView = inflater.inflate(R.layout.baoliao_image_item, null);
                                        ImageView img = (ImageView) mView.findViewById(R.id.image_item);
                                        final ProgressBar progress = (ProgressBar) mView.findViewById(R.id.progress);

                                        // The URL is stored as the view tag so the click listener
                                        // can tell which picture was tapped.
                                        img.setTag(imageUrl);
                                        img.setOnClickListener(onImageItemClickListener);

                                        ImageLoaderInterface.imageLoader.displayImage(imageUrl, img, ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                                                    @Override
                                                    public void onLoadingStarted(String imageUri, View view) {
                                                        // While loading, the view takes the aspect ratio of
                                                        // the default placeholder drawable. This gives it a
                                                        // reserved height before the real size is known.
                                                        int[] imageWidthHeightFromRes = new int[2];
                                                        ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, imageWidthHeightFromRes);
                                                        ImageUtils.setImageViewRatio(context, (ImageView) view, imageWidthHeightFromRes[0], imageWidthHeightFromRes[1]);
                                                        progress.setProgress(0);
                                                        progress.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                        progress.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                        progress.setVisibility(View.GONE);
                                                        // Once the bitmap arrives, the view is resized to
                                                        // the real image's ratio.
                                                        ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                                                        super.onLoadingComplete(imageUri, view, loadedImage);
                                                    }
                                                }, new ImageLoadingProgressListener() {

                                                    @Override
                                                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                                        // Converts bytes loaded into a percentage. For
                                                        // example, 512 of 2048 gives round(25.0) = 25.
                                                        progress.setProgress(Math.round(100.0f * current / total));
                                                    }
                                                }
                                        );
                                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        ll.setMargins(0, 0, 0, 20);
                                        imageLayout.addView(mView, ll);
                                    }
                                }

                                // 详情视频的处理

                                NewBaoLiaoDetail.DataBean.StreamInfoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();
                                // The video block is built only when the stream has a non-empty
                                // play URL. The fullscreen listener and orientationUtils therefore
                                // exist only in that case.
                                if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
                                    videoLayout.setVisibility(View.VISIBLE);
                                    String url = streamInfo.getStreamPlayUrl();
                                    String samplePicUrl = streamInfo.getSamplePicUrl();

                                    //增加封面
                                    ImageView mThumbImage = new ImageView(context);
                                    // A fresh ImageView serves as the player's cover image and is
                                    // filled by Glide from the sample picture URL.
                                    mThumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                    // The same common_default_bg drawable is shown both while the
                                    // cover loads and when it fails.
                                    RequestOptions options = new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.mipmap.common_default_bg)
                                            .error(R.mipmap.common_default_bg)
                                            .centerCrop()
                                            .priority(Priority.NORMAL);
                                    Glide.with(context).load(samplePicUrl).apply(options).into(mThumbImage);

                                    //外部辅助的旋转，帮助全屏
                                    orientationUtils = new OrientationUtils(NewBaoliaoDetailActivity.this, gsyVideoPlayer);
                                    //初始化不打开外部的旋转
                                    orientationUtils.setEnable(false);

                                    // Player setup: touch gestures off, no caching while playing,
                                    // no automatic rotation, landscape locked in fullscreen, a
                                    // Wi-Fi tip shown, and custom enlarge/shrink icons. The play
                                    // tag is this class's simple name.
                                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                    gsyVideoOptionBuilder
                                            .setIsTouchWiget(false)
                                            .setThumbImageView(mThumbImage)
                                            .setUrl(url)
                                            .setVideoTitle(content.getTitle())
                                            .setCacheWithPlay(false)
                                            .setRotateViewAuto(false)
                                            .setLockLand(true)
                                            .setPlayTag(TAG)
                                            .setShowFullAnimation(false)
                                            .setNeedLockFull(true)
                                            .setNeedShowWifiTip(true)
                                            .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                                            .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                                            .setAutoFullWithSize(true)
                                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                                @Override
                                                public void onPrepared(String url, Object... objects) {
                                                    super.onPrepared(url, objects);
                                                    // Marks playback as started so
                                                    // onConfigurationChanged starts forwarding rotation
                                                    // changes to the player.
                                                    isPlay = true;
                                                    boolean ifCurrentIsFullscreen = gsyVideoPlayer.isIfCurrentIsFullscreen();
                                                    // Every state change re-syncs the sound icon with
                                                    // the global mute flag, because entering or leaving
                                                    // fullscreen may swap the player view.
                                                    showSoundBtn();
                                                }

                                                @Override
                                                public void onQuitFullscreen(String url, Object... objects) {
                                                    super.onQuitFullscreen(url, objects);
                                                    showSoundBtn();
                                                }

                                                @Override
                                                public void onEnterFullscreen(String url, Object... objects) {
                                                    super.onEnterFullscreen(url, objects);
                                                    showSoundBtn();
                                                }
                                            })
                                    ;

                                    // The options take effect only when build() applies them to
                                    // the player, so the title and back button are hidden after
                                    // this call.
                                    gsyVideoOptionBuilder.build(gsyVideoPlayer);

                                    //隐藏title
                                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);


                                    //隐藏返回按键
                                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                                    //设置全屏按键功能
                                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                        // Fullscreen goes through resolveFullBtn so the screen
                                        // rotates before the window player opens.
                                        @Override
                                        public void onClick(View v) {
                                            resolveFullBtn(gsyVideoPlayer);
                                        }
                                    });
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }


    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    /**
     * 拼接出一个lable标签，根据设置对appTheme加上适配，暂未使用
     */
    private void crateLable(String text) {
        View labelView = LayoutInflater.from(context).inflate(R.layout.baoliao_detail_keyword_item, null);
        TextView mLabel = (TextView) labelView.findViewById(R.id.baoliao_keyword_item_txt);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText(text);
        ViewUtils.setColorToCurrentTheme(mLabel);
        int paddingv = Utils.dip2px(this, 4);
        int paddingh = Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(mLabel, paddingh, paddingv, paddingh, paddingv);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(layoutParams);
    }

    private int screenHeight;
    private int imagePosition;
    private LayoutInflater inflater;

    /**
     * Creates the shared objects that the response handler needs: context, inflater, report id,
     * the text size and the reply list with its adapter.
     */
    protected void init() {
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen height in pixels, taken from the default display metrics.
        screenHeight = dm.heightPixels;
        PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
        sph = new SharedPreferencesHelper(this, "font");
        inflater =  getLayoutInflater();
        baoLiaoId = getIntent().getIntExtra(EXTRA_BID, 0);
        // The description size comes from the "fontSize" preference in sp, with 16 as the default.
        int fontSize = sph.getIntValue("fontSize", 16);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses themeColor, so initThemeColor() must already have run.
        adapter = new MediaRepliesAdapter(context, mList, themeColor);
        mSmartRefreshView.setAdapter(adapter);
    }

    /**
     * true makes the view VISIBLE. false makes it GONE, which collapses its space instead of only
     * hiding it.
     */
    private void setVisibility(View view, boolean isE) {
        if (isE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for both header buttons, told apart by comparing the clicked view with the
     * injected fields.
     */
    @Event(value = {R.id.baoliao_back_btn, R.id.baoliao_share_btn})
    private void onClick(View view) {
        if (view == backBtn) {
            this.finish();
        } else if (view == shareBtn) {
            // Sharing waits until the detail has loaded. The share uses the report's own share
            // URL, the fixed title "报料" and the report title as subtitle, and opens the dialog in
            // mode 2.
            if (newBaoLiaoDetailData != null) {
                NewBaoLiaoShare share = new NewBaoLiaoShare();
                share.setId(newBaoLiaoDetailData.getId());
                share.setContentType(16);
                share.setShareUrl(newBaoLiaoDetailData.getShareUrl());
                share.setShareTitle("报料");
                share.setShareSubTitle(newBaoLiaoDetailData.getTitle());
                OpenHandler.openShareDialog(context, share, 2);
            }
        }
    }

    /**
     * Likes the report through TopHandler. It works on the shared content object, so it relies on
     * the id and count that loadDate() set.
     */
    @Event(value = {R.id.btn_zan})
    private void onClickZan(View view) {
        if (content == null) {
            return;
        }

        if (this.content == null) {
            return;
        }

        try {
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean complete) {
                    if (complete) {
                        // On success the count grows locally by one and the number is shown even
                        // if a zero count had hidden it. For example, 0 becomes 1 and turns
                        // visible.
                        content.setTopCount(content.getTopCount() + 1);
                        zanNumber.setText(content.getTopCount() + "");
                        zanNumber.setVisibility(View.VISIBLE);
                    }
                    // Runs whether or not the like succeeded, so the button state is always
                    // re-read afterwards.
                    initZanState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the like button and number from content.toTop(). It is called after loading and
     * after each like attempt.
     */
    private void initZanState() {
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), zanBtn, zanNumber, null);
    }

    /**
     * Opens the comment editor for this report with a new type-16 Content holding the id and
     * title. The local variable shadows the shared content field.
     */
    @Event(value = {R.id.btn_comment_publish})
    private void onClickPublishComment(View view) {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        Content content = new Content();
        content.setContentType(16);
        content.setId(newBaoLiaoDetailData.getId());
        content.setTitle(newBaoLiaoDetailData.getTitle());
        OpenHandler.openCommentPublish(context, content, false);
    }

    /**
     * Opens the comment list for this report. Unlike the publish button, it explicitly marks the
     * item as allowing comments.
     */
    @Event(value = {R.id.btn_comment})
    private void comment_icon(View view) {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        Content content = new Content();
        content.setContentType(16);
        content.setId(newBaoLiaoDetailData.getId());
        content.setTitle(newBaoLiaoDetailData.getTitle());
        content.setIsAllowComment(true);
        OpenHandler.openCommentActivity(context, content);
    }

    /**
     * List adapter for keyword strings. Each item shows one keyword in the themed keyword layout,
     * and its id is its position.
     */
    class KeyWordsGridAdapter extends BaseAdapter {
        private List<String> keywordList;

        public KeyWordsGridAdapter(ArrayList<String> keywordList) {
            this.keywordList = keywordList;
        }

        @Override
        public int getCount() {
            return keywordList.size();
        }

        @Override
        public Object getItem(int position) {
            return keywordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so rows are never
            // recycled.
            View view = inflater.inflate(R.layout.baoliao_detail_keyword_item, null);
            TextView keywordTxt = (TextView) view.findViewById(R.id.baoliao_keyword_item_txt);
            ViewUtils.setColorToCurrentTheme(keywordTxt);
            keywordTxt.setText((String) getItem(position));
            return view;
        }
    }

    ;


    /*************************************视频播放的内容*************************************/

    //视频组件的处理
    private boolean isPlay;
    private boolean isPause;
    /**
     * Created only when a video is present. It is used for the rotate-then-fullscreen click.
     */
    private OrientationUtils orientationUtils;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;


    private boolean mFull = false;


    /**
     * Picks the muted or voiced icon from GSYVideoManager's global mute state rather than from
     * this player's own state.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }

    }


    /**
     * Shared item that represents this report for the like, play-count and video-title code. It is
     * filled in loadDate().
     */
    Content content = new Content();

    /**
     * Only reachable from the fullscreen button, which is attached in the same branch that creates
     * orientationUtils, so orientationUtils is set when this runs.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only while a video has started and the activity is not
        // paused.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is in window fullscreen, Back leaves fullscreen and is consumed.
        // Otherwise the activity closes as usual.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses global playback and records the pause so rotation changes are ignored until
        // onResume.
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // Releases every video held by GSYVideoManager when the screen closes.
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();

    }

    /**
     * Layout that the base activity inflates for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_detail_new;
    }

}
