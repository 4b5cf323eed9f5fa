/*
 * Shows one video item: the player, its title, summary and related videos, like and collect
 * buttons, and a local HTML comment page in a WebView. Each onResume with no loaded content
 * fetches the item by the id taken from the intent. The reply parses into the shared content
 * field, and then the views, the collect and like state and the comment page are filled in that
 * order. When the page finishes loading, the bridge it calls as "java" gets the content and
 * triggers setBody. The page then pulls the body, asks for comments through getCommentRequest, and
 * is told to render the rows it pulls back with getComments. A 15-second timer grants a viewing
 * score, and onNewIntent clears content so the next resume refetches.
 */
package com.zc.hubei_news.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.adapter.NewCorrelationVideosAdapter;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {
    /**
     * Log tag used by the bridge's setParams output and by the history request's error log.
     */
    public static final String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();

    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;

    //评论详情
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;

    @ViewInject(R.id.btn_collect)
    ShineButton btnCollect;

    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;

    /**
     * Line cap used when the summary is expanded; it starts at 100 and is replaced by the measured
     * line count in initView's pre-draw listener.
     */
    private int desTotoalCount = 100;

    /**
     * Looked up with findViewById in init rather than injected; its click handler toggles the
     * summary between one line and desTotoalCount lines.
     */
    private TextView videoDetailShowallIntroJtv;

    @ViewInject(R.id.ll_video_player)
    private LinearLayout llVideoContainer;   //视频容器

    @ViewInject(R.id.re_share)
    RelativeLayout reShare;
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;


    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;

    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;//简介

    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;//相关视频

    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;

    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;

    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;


    @ViewInject(R.id.web_comment)
    private WebView web;

    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;

    @ViewInject(R.id.tv_new)
    private JTextView tvNew;

    @ViewInject(R.id.video_detail_sb_zan)
    ShineButton videoDetailSbZan;

    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;    //简介
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    /**
     * Intent extra keys; a missing extra reads as 0, and a content id of 0 makes getContent return
     * without a request.
     */
    public static final String EXTRA_COUNT_ID = "countID";
    public static final String EXTRA_ID = "id";
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    private NewCorrelationVideosAdapter adapter;

    private Content content;

    /**
     * Expanded flag for the summary: a click while false expands and shows "收起", a click while
     * true collapses to one line and shows "详情"; setContent sets it to true.
     */
    private boolean isOpen;

    private WebSettings settings;

    /**
     * Theme colour used for a nonzero comment count and like count; it keeps the int default 0
     * when the theme check in initThemeColor fails.
     */
    private int tColor;

    /**
     * pointState, read under the second key, must be 0 or 1 when content arrives; any other value
     * makes getContent's onNext throw IllegalStateException.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    /**
     * Local asset page loaded into the comment WebView by initCommentWeb; MyWebViewClient keeps
     * the "java" bridge only for URLs that start with it.
     */
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    public static final String web_box_uri = "file:///android_asset/video_description.html";

    private int fromFlag;

    private int pointState;
    private long inTime;//进入页面的时间
    private long outTime;//离开页面的时间
    private int content_id;
    private int countId;

    @Override
    protected void initEventAndData() {
        // Runs 15 s in 1 s ticks; only onFinish acts, and onDestroy cancels it, so leaving the
        // screen earlier grants no viewing score.
        mDownTimer = new DownTimer(15 * 1000, 1000);
        mDownTimer.start();
        initThemeColor();
        init();
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // An empty theme colour falls back to R.color.main_color; otherwise Color.parseColor is
        // used, which throws IllegalArgumentException for a string it cannot parse.
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            tColor = TextUtils.isEmpty(themeColor) ? (getContext().getResources().getColor(R.color.main_color)) : Color.parseColor(themeColor);
        }
    }

    private void initContent(Intent intent) {
        // countId is sent only when fromFlag is 1; the four fields are read later by getContent,
        // the bridge and the share and history code.
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        // With content cleared, the next onResume calls getContent for the new id instead of only
        // reloading the comment page.
        content = null;
    }

    private void init() {
        // context must be set before initVodPlayer, since setScale and the player constructor both
        // use it.
        context = this;
        inTime = System.currentTimeMillis();
        videoDetailShowallIntroJtv = findViewById(R.id.video_detail_showall_intro_jtv);
        initVodPlayer();

        // Horizontal list of related videos; the adapter shares mList, which initView clears and
        // refills once content arrives.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new NewCorrelationVideosAdapter(this, mList);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The intent is read here, and getContent uses these fields later from onResume.
        initContent(getIntent());
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("详情");
                    videoDetailIntro.setMaxLines(1);
                }
                isOpen = !isOpen;
            }
        });

    }

    private VodVideoPlayer vodVideoPlayer;

    private void initVodPlayer() {
        // Height is screen width times 9 divided by 16 in integer math, e.g. a width of 1080 gives
        // 9720 / 16 = 607.
        setScale(16, 9);
        vodVideoPlayer = new VodVideoPlayer(context);
        if (llVideoContainer != null) {
            // Clearing the container first keeps exactly one player in it; setContent calls this
            // again, replacing the player made in init.
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }
    }


    /**
     * Returns the full-window player while one exists, so setup, resume, pause and release reach
     * the player that is on screen.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer == null || vodVideoPlayer.getFullWindowPlayer() == null) {
            return vodVideoPlayer;
        }
        return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
    }

    /**
     * Sets a centre-cropped thumbnail, starts playback at once only when the model has a non-empty
     * path, and wires the centre start, share, back and fullscreen buttons; a null model does
     * nothing.
     */
    private void initVodPlayerModel(VodVideoModel videoModel) {
        if (videoModel != null) {
            String thumb = videoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);
            getCurVodPlay().setThumbImageView(imageView);

            if (!StringUtil.isEmpty(videoModel.getPath())) {
                getCurVodPlay().setUp(videoModel, videoModel.getCache());
                getCurVodPlay().startPlayLogic();
            }
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            // The share view is hidden, but its listener still opens the share dialog if it is
            // shown.
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeninitShare();

                }
            });
            // No fullscreen transition animation, no rotation following the sensor, and fullscreen
            // locked to landscape.
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(true);

            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen is entered only through this button, since automatic rotation is
                    // off.
                    getCurVodPlay().startWindowFullscreen(context, true, true);
                }
            });
        }
    }

    private void setScale(int width, int height) {
        if (llVideoContainer != null) {
            ViewGroup.LayoutParams layoutParams = llVideoContainer.getLayoutParams();
            // Only the height is changed; the width stays as the layout declared it.
            layoutParams.height = CommonUtil.getScreenWidth(context) * height / width;
            llVideoContainer.setLayoutParams(layoutParams);
        }
    }


    /**
     * Builds the request parameters inside Observable.create, so they are read when the chain is
     * subscribed, then fetches the item and, on a parsed non-null result, fills the whole screen.
     */
    private void getContent() {
        try {
            // A missing or non-positive id skips the request, so content stays null and share,
            // collect and comment actions do nothing.
            if (content_id <= 0) {
                return;
            }

            final User user = User.getInstance();

            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentId", content_id);
                    params.put("fromFlag", fromFlag);
                    if (fromFlag == 1 && countId != 0) {
                        params.put("cId", countId);
                    }
                    // memberId is added whenever a user object exists, logged in or not, unlike
                    // getCommentRequest, which also checks login.
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    params.put("deviceId", DeviceUtils.getAndroidID());

                    emitter.onNext(params);
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                            return BaseModel.instance().getVideoContentById(map);
                        }
                    })
                    .compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // The raw reply is kept in json before parsing; a null parse result
                            // leaves the screen unchanged.
                            json = s;

                            content = JsonParser.getVideoContentById(s);
                            if (content != null) {
                                String contentCreationTime = content.getContentCreationTime();
                                // Reports a play with the creation time when it is present,
                                // falling back to the publish time when it is empty.
                                BaseApi.clickPlayCount(getComPositeDisposable(), "-3", "", !StringUtil.isEmpty(contentCreationTime) ? contentCreationTime : content.getPublishTime(),
                                        content.getContentId(), content.getTitle(), content.getContentType(), content.getEditor(),
                                        content.getEditorId());

                                addHistory(content);

                                // State 0 opens at the top with the comment icon; state 1 scrolls
                                // to tvNew's top with the other icon. tvNew's top is only
                                // meaningful once the layout has been measured.
                                switch (pointState) {
                                    case 0:
                                        scrollView.scrollTo(0, 0);
                                        ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                                        break;
                                    case 1:
                                        scrollView.smoothScrollTo(0, tvNew.getTop());
                                        ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + pointState);
                                }

                                // fromFlag is copied onto the content before the views are filled,
                                // so actions opened from this screen carry it.
                                content.setFromFlag(fromFlag);
                                content.setIsSpecialContent(fromFlag);
                                // Order matters: initView inside setContent and the state helpers
                                // dereference content, and initCommentWeb comes last so
                                // onPageFinished hands the bridge a loaded item.
                                setContent();
                                initContentCollectState();

                                initContentZanState();
                                initCommentWeb();


                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable t) {
            // Catches only failures while building or subscribing the chain; errors raised during
            // the request go to the subscriber's onError.
            t.printStackTrace();
        }
    }

    /**
     * Runs on the first load and on every later onResume; each call makes a new bridge, registers
     * it as "java" and reloads the comment page from the start.
     */
    private void initCommentWeb() {
        // Fixed 100% scale, single-column layout, JavaScript on, zoom off, and a wide viewport
        // fitted to the screen width.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // Replaces the whole default user agent string rather than appending to it.
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The field is replaced before the page loads, because onPageFinished calls through the
        // bridge field.
        bridge = new JSBridgeInterface(this, web);

        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            // The bridge gets the content first; setParams then calls setBody in the page, which
            // can read it back through getBody, and the stored text zoom is applied last.
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pages other than the local comment page get no "java" bridge.
            if (url == null || !url.startsWith(comment_uri)) {
                view.removeJavascriptInterface("java");
            }
            // Returning true after loadUrl keeps every navigation inside this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Both callbacks only delegate to WebChromeClient; the client is set so the WebView has one.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    class JSBridgeInterface extends JSTool {

        /**
         * Its own reference to the item, set from onPageFinished; getBody, setParams,
         * clickReComment, getCommentRequest and the other reads of it need it to be set first.
         */
        private Content content;
        /**
         * Last comment reply from getCommentRequest; getComments reads its "data" field, and a
         * newer reply overwrites it.
         */
        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String contentID, String id, String urlType) {
            // An empty contentID does nothing; id and urlType are converted with Integer.valueOf,
            // which throws NumberFormatException on non-numeric text.
            if (!TextUtils.isEmpty(contentID)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentID));
                content.setType(Integer.valueOf(urlType));
                content.setFromFlag(fromFlag);
                content.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String listString, String imageUrl, String url) {
            ArrayList<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(listString)) {
                // Turns an array-like string into plain items by dropping brackets and double
                // quotes, then splitting on commas: ["a.jpg","b.jpg"] becomes a.jpg and b.jpg.
                // With no list, only imageUrl is shown.
                listString = listString.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = listString.split(",");
                for (int i = 0; i < split.length; i++) {
                    String substring = split[i];
                    imageList.add(substring);
                }
            } else {
                imageList.add(imageUrl);
            }
            // The url argument must be decimal digits, because it is passed through
            // Integer.parseInt as the int argument.
            OpenHandler.openImagesActivity(context, imageList, Integer.parseInt(url));
        }


        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            OpenHandler.openVideoPlayer(context, "", videoUrl);
        }

        /**
         * Reads and logs the item's ids and type, then tells the page to run setBody; it runs on
         * the Java side and needs setContent first.
         */
        public void setParams() {
            int realId = content.getRealId();
            int cid = content.getContentId();
            int type = content.getContentType();
            content.isShowHtmlTitle();

            Log.e(TAG, "cid==" + cid);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + cid);
            Log.e(TAG, "contentType==" + type);

            web.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String commentId) {
            // Comments are allowed on the item before it is passed to the reply screen.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context, content, commentId, false);
        }

        /**
         * Called by the page for a page of comments; the item is identified by getRealId, memberId
         * is added only for a logged-in user, and orderFlag is always 0.
         */
        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, String parentId) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            map.put("parentId", parentId);
            map.put("contentId", content.getRealId());
            map.put("type", content.getContentType());
            map.put("orderFlag", 0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance()
                    .getCommentById(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                mData = new JSONObject(s);

                                // The reply is stored before rendering, because the page pulls it
                                // through getComments; a parse failure is only logged, and the
                                // page is not called.
                                renderComment(parentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }

        /**
         * A parentId of "0" means top-level comments and calls renderComment in the page; any
         * other value calls renderCommentReply for replies under that comment.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                //一级评论；
                invokeJs("renderComment");

            } else {
                //二级评论；
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the reply's "data" field as text, or "" when it is missing.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Likes one comment; on suc == 1 the page gets commentPraised with the id and the new
         * topCount, otherwise a failure toast appears.
         */
        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int suc = jsonObject.getInt("suc");
                            org.json.JSONObject filterData = JsonParser.filterData(s);
                            // topCount is read before suc is checked, so a reply without it lands
                            // in the catch and shows the failure toast as well.
                            int topCount = filterData.getInt("topCount");
                            if (suc == 1) {
                                invokeJs("commentPraised", commentId, topCount);
                            } else {
                                ToastUtils.showToast("点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("点赞失败");
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records this item in the viewing history through addHistoryRecord.
     */
    private void addHistory(Content content) {
        addHistoryRecord(content);
    }

    private String json;

    private JSBridgeInterface bridge;

    //初始化点赞状态
    private void initContentZanState() {
        // TopHandler is given the like button, the count view and the item's like data.
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), mVideoPraiseBtn, video_praise_number, null);

        // A likesSupport of 0 hides the whole like area; any other value shows it.
        if (content.getLikesSupport() == 0) {
            rePraise.setVisibility(View.GONE);

        } else {
            rePraise.setVisibility(View.VISIBLE);

        }
        // A nonzero like count gets the theme colour; at 0 the view keeps its layout colour.
        if (content.getTopCount() != 0) {
            video_praise_number.setTextColor(tColor);
        }
    }


    /**
     * Always fills the text views; the player is rebuilt and given a stream only when the item has
     * segments.
     */
    private void setContent() {

        initView();
        if (content != null) {
            if (content.hasSegments()) {
                initVodPlayer();
                getPlayInform(content.getTitle());
                isOpen = true;
                // After isOpen is set to true, this label reads "详情".
                videoDetailShowallIntroJtv.setText(isOpen ? "详情" : "收起");
            }
        }
    }


    /**
     * Takes the first stream of the first segment and starts the player with its play URL, cover
     * and the given title; it returns the play URL, or "" when there is no segment or stream.
     */
    private String getPlayInform(String playTitle) {
        List<Segment> segments = content.getSegments();
        if (segments != null && segments.size() > 0) {
            Segment segment = segments.get(0);
            if (segment != null) {
                List<Stream> streamList = segment.getStreamList();
                if (streamList != null && streamList.size() > 0) {
                    Stream stream = streamList.get(0);
                    if (segment != null) {
                        String playPath = stream.getPlayUrl();
                        String cover = stream.getCoverUrl();
                        initVodPlayerModel(new VodVideoModel(playTitle, playPath, cover, false));
                        return playPath;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Follows the same first-segment, first-stream path as getPlayInform, but only returns the
     * cover URL, or "".
     */
    private String getVideoCover(Content content) {
        List<Segment> segments = content.getSegments();
        if (segments != null && segments.size() > 0) {
            Segment segment = segments.get(0);
            if (segment != null) {
                List<Stream> streamList = segment.getStreamList();
                if (streamList != null && streamList.size() > 0) {
                    Stream stream = streamList.get(0);
                    if (segment != null) {
                        return stream.getCoverUrl();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fills the title, time, source, summary and related list, and wires the collect and comment
     * buttons; content and its source must be non-null.
     */
    private void initView() {
        tvTitle.setText("" + content.getTitle());

        setComment();

        tvLeftTime.setText("" + content.getPublishTime());
        // An empty source shows a fixed default name instead.
        if (content.getSource().length() == 0) {
            tvRightSource.setText("新湘潭");
        } else {
            tvRightSource.setText(content.getSource());
        }
        String summary = content.getSummary();
        if (TextUtils.isEmpty(summary)) {
            linDescription.setVisibility(View.GONE);

        } else {
            // The summary is rendered as HTML markup, not shown as raw text.
            videoDetailIntro.setText(Html.fromHtml(summary));
            linDescription.setVisibility(View.VISIBLE);
        }


        // Runs once after layout, when the line count is known: it stores the count as the expand
        // cap and shows one line when there are more, e.g. a 4-line summary shows 1 line and
        // expands to 4. Returning false cancels this frame so the new limit is drawn.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 1) {
                    videoDetailIntro.setMaxLines(1);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }


                return false;
            }
        });

        // relatedContents must be non-null; the shared list is replaced, the adapter redrawn, and
        // the section hidden when the list is empty.
        final List<Content> relatedContents = content.getRelatedContents();
        mList.clear();
        mList.addAll(relatedContents);
        adapter.notifyDataSetChanged();
        int goneVisibility = relatedContents.size() == 0 ? View.GONE : View.VISIBLE;
        linVideoRelative.setVisibility(goneVisibility);
        btnCollect.setOnClickListener(v -> onCollect());

        // Each tap toggles: state 0 scrolls to the top and sets state 1, any other state scrolls
        // to the comments and sets state 0. setComment runs before the flip, so the label follows
        // the state as it was before the tap.
        reComment.setOnClickListener(v -> {
            switch (pointState) {
                case 0:
                    scrollView.scrollTo(0, 0);
                    setComment();
                    ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                    pointState=1;
                    break;
                default:
                    scrollView.smoothScrollTo(0, tvNew.getTop());
                    setComment();
                    ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                    pointState=0;
                    break;
            }

        });

    }

    /**
     * Backing list shared with the related-video adapter; only initView changes it.
     */
    ArrayList<Content> mList = new ArrayList<>();


    //初始化收藏状态
    private void initContentCollectState() {
        // An isCollect of 1 means collected; any other value shows the button unchecked.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * Sets the collect button's checked state only; the item's isCollect flag is changed by
     * onCollect.
     */
    private void setCollectBackg(boolean isCollect) {

        if (isCollect) {
            btnCollect.setChecked(true);
        } else {
            btnCollect.setChecked(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    /**
     * xUtils binds this to clicks on the share area; it shares only once content is loaded.
     */
    @Event(R.id.re_share)
    private void onShareClick(View view) {
        FeninitShare();
    }


    /**
     * CollectHelper decides between adding and cancelling; the local flag and the button change
     * only when the callback reports success.
     */
    public void onCollect() {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }


    /**
     * Bound by xUtils to the comment bar, which setComment shows only when the item allows
     * comments; it opens the comment-publish screen.
     */
    @Event(R.id.ll_comment_publish)
    private void onCommentClick(View view) {
        Content content = this.content;
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(NewsVideoDetailUpDownActivity.this, content, false);
    }

    /**
     * Opens the full comment screen for the loaded item, and does nothing before content arrives.
     */
    private void onCommentClick() {
        Content content = this.content;
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    private void setTextSize() {
        // Stored zoom percentage, 100 when none is saved; it is applied after each page load
        // because every onResume reloads the comment page.
        int textZoom = ConfigKeep.getTextZoom(100);

        settings.setTextZoom(textZoom);
    }


    private DialogShare dialogShare;

    /**
     * The dialog is built once and cached, so its callbacks keep the content from the first call;
     * the news-card entry is offered only when fromFlag is not 2.
     */
    private void initShare(final Content content) {
        if (dialogShare == null) {

            List<ShareEnum> shareEnumArrayList = new ArrayList<>();
            if (fromFlag != 2) {
                shareEnumArrayList.add(ShareEnum.NEWS_CARD);
            }
            shareEnumArrayList.add(ShareEnum.QQ);
            shareEnumArrayList.add(ShareEnum.WECHAT);
            shareEnumArrayList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumArrayList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(NewsVideoDetailUpDownActivity.this, shareEnumArrayList, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The card entry opens a share card built from the item's share title,
                    // subtitle, publish time, image and URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                    // A successful share also requests share points for the item.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());

                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        setEnableAdvertisement(false);
        // Each call shows the cached dialog with the given item's share title, subtitle, image and
        // URL.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());

        if (content != null) {
            setEnableAdvertisement(false);
        }
    }

    /**
     * Activity results are passed to the share dialog so it can finish social logins.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    private DownTimer mDownTimer;

    /**
     * Countdown whose only effect is granting a viewing score when the full time elapses.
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
            // The score is requested only if content loaded within the 15 s and the user is logged
            // in.
            if (content != null) {
                if (User.getInstance().isLogined()) {
                    BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getContentId(), content.getTitle(), "观看视频");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whichever player is on screen, normal or full window.
        getCurVodPlay().onVideoResume();
        // Loaded once; returning to the screen keeps the player and its place, and reloads only
        // the comments, which a reply written meanwhile may have changed
        if (content == null) {
            getContent();
        } else {
            initCommentWeb();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever player is on screen.
        getCurVodPlay().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the on-screen player, then cancels the timer so onFinish cannot request a score
        // after the screen is gone.
        getCurVodPlay().release();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }


    //分享
    public void FeninitShare() {
        // Does nothing until content has loaded.
        if (content != null) {
            initShare(content);
        }
    }

    //    评论
    public void Fr() {
        // Marks the item as not allowing comments and hiding the HTML title, then adds a comment
        // fragment to the container; content must be non-null. commitAllowingStateLoss lets the
        // commit happen even after state is saved.
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.comment_fragment_container, HtmlCommentFragment.newInstance(content));
        transaction.commitAllowingStateLoss();
    }

    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;

    /**
     * Shows the comment bar and button only when the item allows comments. In state 1 the label is
     * grey "评论"; in state 0 it shows the count in the theme colour, or grey "评论" when the count is
     * 0.
     */
    public void setComment() {
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        reComment.setVisibility(!content.isAllowComment() ? View.GONE : View.VISIBLE);
        if (pointState == 1) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setText("评论");
                commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            } else {
                commentNumber.setText("" + content.getCommentCount());
                commentNumber.setTextColor(tColor);
            }
        }

    }

    /**
     * Sends one history record: source type 2, an empty video URL, the device brand only with
     * READ_PHONE_STATE granted, and user -1 when not logged in, serialized with fastjson under
     * "data".
     */
    private void addHistoryRecord(Content content) {
        try {
            AddHistoryParams params = new AddHistoryParams();
            params.setContentType(content.getContentType());
            params.setContentID(content.getContentId());
            params.setImageUrl(content.getImgUrl());
            params.setDeviceId(DeviceUtils.getAndroidID());
            params.setSourceType(2);
            params.setTitle(content.getTitle());
            params.setTypeId(fromFlag);
            params.setVideoUrl("");
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                params.setDeviceType(DeviceUtils.getBrand());
            }

            User user = User.getInstance();
            int uid = -1;//未登录的id默认为-1
            if (user.isLogined()) {
                uid = user.getUserId();
            }
            params.setUserId(uid);

            Map<String, Object> map = new HashMap<>();
            map.put("data", JSON.toJSONString(params));

            getComPositeDisposable().add(BaseModel.instance()
                    .addHistoryRecord(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            Log.d("BaseApi ", "Success : 添加历史访问成功！");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d("BaseApi ", "Error : 添加历史访问失败！");
                        }
                    }));
        } catch (Exception e) {
            // Any exception while building the record is logged with its message only; no request
            // is sent.
            LogUtil.e(TAG, e.getMessage());
        }
    }


}
