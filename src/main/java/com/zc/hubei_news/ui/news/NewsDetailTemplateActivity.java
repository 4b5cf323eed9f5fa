/*
 * Shows one article by loading a bundled HTML template from assets into a WebView and exchanging
 * data with the page through a bridge object exposed to JavaScript as "java". requestData fetches
 * the article for the intent's id and stores it in content, then initWebView builds a fresh
 * WebView for the template. When the page finishes loading, MyWebViewClient hands content to the
 * bridge, whose setData fetches the secondary data (collect state, comment count) and tells the
 * page to pull it. The page calls back into the bridge for the body, comments, votes, likes,
 * shares and navigation. The bottom bar (collect, comment, share, audio) reads the same content
 * and mImageTextContentOthersByIdBeanData fields, so many handlers return early until both have
 * been loaded.
 */
package com.zc.hubei_news.ui.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.share.ShareActivity;
import com.zc.hubei_news.utils.AnalyticsUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailTemplateActivity extends BaseActivityByDust {
    /**
     * 来源标识
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    /**
     * 滑动显示媒体标题的距离,单位:px
     */
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_COUNTID = "countID";
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Empty until a detail response has been parsed. initWebView loads whatever this holds, so
     * requestData sets it before calling initWebView.
     */
    public String news_template_uri = "";
    @ViewInject(R.id.fl_video)
    private FrameLayout mLayout;
    /**
     * Created anew by each initWebView call and null before the first successful load, which is
     * why callers outside the bridge check it for null.
     */
    private JSBridgeInterface bridge;
    /**
     * Replaced each time initWebView runs. onDestroy tears down only the current instance.
     */
    WebView web;
    private WebSettings settings;
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    /**
     * Content id from the intent, defaulting to 0. requestData does nothing while this is 0 or
     * negative. It is also the key for analytics and for the secondary data request in setData.
     */
    private int cid;
    /**
     * Sent to the server as "cId" in both the detail request and the secondary data request.
     */
    private int countId;
    /**
     * Started once in initEventAndData and cancelled in onDestroy. Only its onFinish does any
     * work.
     */
    private DownTimer mDownTimer;
    /**
     * Comment count from the secondary data. 0 shows the label "评论"; a positive count such as 4 is
     * shown as " 4 ".
     */
    private int mCommentCount;
    /**
     * Origin flag from the intent, default 0. It is sent with requests, stored on content and on
     * linked contents, and selects the share dialog mode: 2 gives modes 3 and 2, any other value
     * gives 1 and 0.
     */
    private int fromFlag;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.comment_number)
    private TextView comment_number;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;
    @ViewInject(R.id.btn_bottom_share)
    private ImageView btn_bottom_share;
    @ViewInject(R.id.btn_comment)
    private ImageView btn_comment;
    @ViewInject(R.id.btn_voice_play)
    private ImageView playBtn;
    @ViewInject(R.id.btn_voice_first_play)
    private ImageView firstPlayBtn;
    @ViewInject(R.id.re_comment)
    private RelativeLayout reComment;
    @ViewInject(R.id.play_audio)
    private ImageButton playAudio;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.iv_news_top)
    private ImageView news_top_logoIV;
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;
    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;
    @ViewInject(R.id.media_name)
    private TextView mediaNameTV;
    /**
     * Reset to false by initWebView and set to true at the end of onPageFinished. Progress
     * animations, setContent, text size and the scroll listener therefore run only for the first
     * page finish of each WebView.
     */
    private boolean isFinished;
    /**
     * Article parsed from the detail response. It stays null until the first successful fetch and
     * is replaced on each reload.
     */
    private Content content;
    /**
     * Secondary data kept in three forms: the raw JSON string (returned to the page by
     * getTextContentOthers), the parsed bean, and its data part (read for the collect state and
     * comment count).
     */
    private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
    private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;
    private String mImageTextContentOthersByIdBeanResult = "";
    /**
     * Full-screen video view supplied by the WebView. A non-null value means one is currently on
     * screen, and onShowCustomView refuses a second.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Last vote result. It is cached so the page can pull it through getVoteResult after
     * setVoteResult notifies it.
     */
    private String voteResultJson;
    /**
     * Last reply list fetched by onClickMoreCommentReply, returned to the page by
     * getMoreCommentReply.
     */
    private String commentMoreJson;

    private long inTime;
    private long outTime;

    /**
     * True once the bridge has scrolled the page to the comments. onClickComment reads it to pick
     * the direction of the next scroll.
     */
    private boolean scrolledComment = false;

    @Override
    protected void initEventAndData() {
        // 15 000 ms countdown with 1 000 ms ticks. The score is awarded in onFinish only if
        // content has loaded by then.
        mDownTimer = new DownTimer(1000 * 15, 1000);
        mDownTimer.start();
        initThemeColor();
        // Parses the intent extras and starts the first fetch. onNewIntent repeats this for later
        // intents.
        initContent(getIntent());
        // Registration for ShareActivityClicks. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            appTheme.getBasicStyle().getThemeColor();
        }
    }

    /**
     * Opens the text size dialog, and on each change re-applies the stored zoom through
     * setTextSize. settings is only assigned in initWebView, so the dialog is only usable after
     * the template has been built.
     */
    public void setTextType() {
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int index) {
                setTextSize();
            }
        });
    }

    /**
     * Reads the extras (each defaulting to 0), starts requestData, records the analytics entry and
     * wires the first-play button. Because onNewIntent also calls this, a new intent replaces cid,
     * countId and fromFlag and reloads the page in place.
     */
    private void initContent(Intent intent) {
        this.cid = intent.getIntExtra(EXTRA_CID, 0);
        this.countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        this.fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        LogUtil.e(TAG, "cid==" + cid);
        requestData();
        AnalyticsUtils.comeIn("" + cid, true);

        //音频播放
        firstPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content == null) {
                    return;
                }
                int realId = content.getRealId();
                if (realId <= 0) {
                    return;
                }
                initAudioPlayerListener();
                AudioPlayerHelper.getAudioInform(getComPositeDisposable(), getContext(), realId, true);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AnalyticsUtils.getOut("" + cid, true);
        if (mDownTimer != null)
            mDownTimer.cancel();
        lin_webView.removeView(web);

        if (web != null) {
            // Removing the "java" interface and disabling JavaScript before destroy keeps the page
            // from calling into the bridge during teardown.
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        EventBus.getDefault().unregister(this);

        if (bridge != null) {
            // Asks the page to stop any playing media via the bridge before the base class
            // finishes destruction.
            bridge.stopMedia();
        }
        super.onDestroy();

    }

    /**
     * Builds a new WebView for each successful load, discarding whatever lin_webView held, and
     * resets isFinished so the next onPageFinished is treated as the first. Clients and the bridge
     * are attached before loadUrl so that the first page events and script calls reach them. The
     * root view is added to the layout afterwards.
     */
    private void initWebView() {
        isFinished = false;
        lin_webView.removeAllViews();
        View root = View.inflate(context,
                R.layout.include_video_x5_webview, null);
        web = root
                .findViewById(R.id.webView_text);

        // 防止webview缩小
        web.setInitialScale(100);
        // 增加页面load的监听器
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        // Replaces the whole default user agent rather than appending to it. onPageFinished logs
        // the resulting value.
        settings.setUserAgentString("自定义标记");
        // 单列模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Downloads triggered by the page are handed to the system through
        // WebViewDownloadListener.
        web.setDownloadListener(new WebViewDownloadListener());
        settings.setJavaScriptEnabled(true);
        // 不支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode lays the template out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        bridge = new JSBridgeInterface(NewsDetailTemplateActivity.this, web);
        // Methods marked @JavascriptInterface on the bridge become callable from the page as
        // window.java.<method>. The page invokes them on a WebView background thread, not the UI
        // thread.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(news_template_uri);
        lin_webView.addView(root);

        // Returning true consumes the long press, so the WebView shows no text selection or
        // context menu.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Event(value = R.id.btn_voice_play)
    private void onClickPlay(View view) {
        if (content == null) {
            return;
        }
        int realId = content.getRealId();
        if (realId <= 0) {
            return;
        }
        initAudioPlayerListener();
        AudioPlayerHelper.getAudioInform(getComPositeDisposable(), getContext(), realId, true);
    }

    /**
     * 音频播放初始化一些配置
     */
    private void initAudioPlayerListener() {
        // Observes the StarrySky playback state for as long as this activity's lifecycle allows.
        // START shows the playing icon and hides the first-play button. PAUSE, STOP and COMPLETION
        // show the stop icon. ERROR stops the music. Other stages are ignored.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                switch (playbackStage.getStage()) {
                    case "START"://开始播放
                        GlideApp.with(getContext()).load(R.mipmap.icon_audio_play).into(playBtn);
                        firstPlayBtn.setVisibility(View.GONE);
                        break;
                    case "PAUSE"://暂停
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "STOP"://停止了
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "ERROR"://出错
                        StarrySky.Companion.with().stopMusic();
                        break;
                    case "COMPLETION"://播放完成
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    default:
                        break;
                }
            }
        });
        // One button cycles playback. When the player is idle (isIdea), it starts item 0; when
        // playing, it pauses; in any other state, it calls restoreMusic.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StarrySky.Companion.with().isIdea()) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                } else if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else if (StarrySky.Companion.with().isPaused()) {
                    StarrySky.Companion.with().restoreMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }


    @Event(R.id.imgBtnBack)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * Reads the stored zoom, defaulting to 100 percent. For example, a stored 120 renders text at
     * 120 percent. This needs settings, so it only works after initWebView.
     */
    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(NewsDetailTemplateActivity.this, content, false);
    }

    @Event(R.id.btn_collect)
    private void onClickCollect(View view) {
        if (content == null) {
            return;
        }
        if (mImageTextContentOthersByIdBeanData == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, mImageTextContentOthersByIdBeanData.getIsCollect(), fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean isSuccess) {
                if (isSuccess) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(1);
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean isSuccess) {
                if (isSuccess) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(0);
                    initCollectState(0);
                }
            }
        });
    }

    @Event(R.id.btn_comment)
    private void onClickComment(View view) {
        if (scrolledComment) {
            btn_comment.setImageResource(R.raw.video_detail_comment_normal);
            if (comment_number != null) {
                if (mCommentCount == 0) {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText("评论");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                } else {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText(" " + mCommentCount + " ");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }
            }
            if (bridge != null) {
                bridge.toScrollContent();
            }
        } else {
            comment_number.setVisibility(View.VISIBLE);
            btn_comment.setImageResource(R.raw.video_detail_palindrome_normal);
            comment_number.setText("评论");
            comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));

            if (bridge != null) {
                bridge.toScrollComment();
            }
        }

    }

    /**
     * Does nothing until the secondary data exists. A flag of 1 shows the collected icon; any
     * other value shows the uncollected one.
     */
    private void initCollectState(int flag) {
        if (mImageTextContentOthersByIdBeanData != null) {
            if (flag == 1) {//已收藏
                favoriteBtn.setImageResource(R.drawable.grarlly_collect);
            } else {
                favoriteBtn.setImageResource(R.drawable.news_collect);
            }
        }
    }

    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, fromFlag == 2 ? 3 : 1);
        AnalyticsUtils.share("" + cid, true);
    }

    @Event(R.id.btn_bottom_share)
    private void onClickBottomShare(View view) {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, fromFlag == 2 ? 2 : 0);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * 加载正文详情
     */
    private void requestData() {
        LogUtil.e("详情页", "获取详情请求开始时间：" + System.currentTimeMillis());
        if (cid <= 0) {
            return;
        }
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("contentId", cid);
            jsonObject.put("cId", countId);
            jsonObject.put("fromFlag", fromFlag);
            jsonObject.put("deviceId", DeviceUtils.getAndroidID());
            // memberId is always sent here, whereas setData sends it only for a logged-in user.
            jsonObject.put("memberId", User.getInstance().getUserId());
            emitter.onNext(jsonObject);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) jsonObject -> BaseModel.instance().getImageTextContentById(jsonObject))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        Result result = JsonParser.getResult(json);
                        // An unsuccessful result shows the server message and leaves the current
                        // page untouched.
                        if (!result.isSuccess()) {//请求接口失败
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        try {
                            LogUtil.e("详情页", "获取详情接口结果时间：" + System.currentTimeMillis());
                            progressBarMiddle.setVisibility(View.GONE);
                            playBtn.setVisibility(View.VISIBLE);
                            firstPlayBtn.setVisibility(View.VISIBLE);
                            // A null parse result skips all further setup, so no WebView is built.
                            content = JsonParser.getImageTextContentById(json);
                            if (content != null) {
                                String contentCreationTime = content.getContentCreationTime();
                                // The creation time is used when present; otherwise the publish
                                // time is sent to clickPlayCount.
                                BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId());
                                addHistory(content);
                                // Set after addHistory, which reads fromFlag directly rather than
                                // from content.
                                content.setIsSpecialContent(fromFlag);
                                // The media header is filled in only when a media name exists.
                                // media_topLL itself becomes visible later, through the scroll
                                // listener set in onPageFinished.
                                if (!TextUtils.isEmpty(content.getMediaName())) {
                                    //有媒体信息，就显示
                                    news_top_logoIV.setVisibility(View.GONE);
                                    String headUrl = content.getMediaHeadUrl();
                                    String mediaName = content.getMediaName();
                                    mediaNameTV.setText(mediaName + "");
                                    GlideUtils.loaderGlideCircleImageIC(getContext(), headUrl, mediaHeadIV);
                                }
                                // The template URI must be set before initWebView, which loads it.
                                news_template_uri = base_template_uri + "001.html";
                                initWebView();
                                // Shows the reading reward toast with the points parsed from the
                                // same response.
                                ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                                if (content.isAllowComment()) {//允许评论，显示评论按钮
                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                    reComment.setVisibility(View.VISIBLE);
                                } else {
                                    btn_comment_publish.setVisibility(View.GONE);
                                    reComment.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        reload.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        stopLoading();
                    }
                }));
    }

    /**
     * 添加浏览历史记录
     */
    private void addHistory(Content content) {

        AddHistoryParams addHistoryParams = new AddHistoryParams();
        addHistoryParams.setContentType(content.getContentType());
        addHistoryParams.setContentID(content.getContentId());
        addHistoryParams.setImageUrl(content.getImgUrl());
        addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
        addHistoryParams.setSourceType(2);
        addHistoryParams.setTitle(content.getTitle());
        addHistoryParams.setTypeId(fromFlag);
        addHistoryParams.setVideoUrl("");
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            addHistoryParams.setDeviceType(DeviceUtils.getBrand());
        }
        if (User.getInstance() != null) {
            addHistoryParams.setUserId(User.getInstance().getUserId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("data", JSON.toJSONString(addHistoryParams));
        getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map)

                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.d("BaseApi ", "Success : 添加历史访问成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("BaseApi ", "Error : 添加历史访问失败！");
                    }
                }));
    }

    @Override
    protected int getLayout() {
        // Layout that the injected views and the lin_webView container come from.
        return R.layout.activity_news_detail_template;
    }

    class JSBridgeInterface extends JSTool {
        /**
         * The bridge's own reference to the article. It is set only through setContent in
         * onPageFinished, so page calls that arrive before then see null.
         */
        private Content content;
        /**
         * 防重复点击 赞
         **/
        private boolean isClicking = false;

        public JSBridgeInterface(Activity act, WebView web) {
            super(act, web);
        }

        /**
         * Storing the article immediately triggers setData, which starts the page's data flow.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        @JavascriptInterface
        public void onClickVideo(String jsonFileUrl) {
            LogUtil.i(TAG, "onClickVideo " + jsonFileUrl);
            OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", jsonFileUrl);
        }

        @JavascriptInterface
        public void onClickActivity(String huodongID) {
            LogUtil.i(TAG, "onClickActivity " + huodongID);
            try {
                int actID = Integer.parseInt(huodongID);
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, actID, content.getContentId());
            } catch (NumberFormatException e) {

            }
        }

        @JavascriptInterface
        public void onclickOpenSubscribe() {
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }


        /**
         * 打点（阅读完成）
         */
        @JavascriptInterface
        public void onClickStudyEnd() {
            int ContentID = content.getContentId();
            int ContentType = content.getContentType();

            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("contentId", ContentID);
                jsonObject.put("contentType", ContentType);

                if (User.getInstance() != null) {
                    jsonObject.put("userId", User.getInstance().getUserId());
                    if (User.getInstance().isLogined()) {
                        jsonObject.put("memberId", User.getInstance().getUserId());
                    }
                }
                emitter.onNext(jsonObject);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) jsonObject -> BaseModel.instance().finishStudy(jsonObject))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String json) {
                            if (JsonParser.isSuccess(json)) {

                                changeStudyStatus(1);
                            } else {
                                ToastUtils.showToast("学习失败");
                                changeStudyStatus(0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    }));

        }

        /**
         * 点击"自媒体卡片"的媒体详情
         */
        @JavascriptInterface
        public void onClickWeMediaDetail() {
            // The media id is a string parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException.
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String mediaId = content.getMediaId();
            OpenHandler.openMediaDetail(getContext(), Integer.valueOf(mediaId));
        }

        @JavascriptInterface
        public void subscribeWeMedia() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String mediaId = content.getMediaId();
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(getContext());
            } else {
                MediaSubHandler.isSubscribe(getComPositeDisposable(), Integer.valueOf(mediaId), new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        if (isSuccess) {
                            if (subState == 1) {//订阅
                                invokeJsInt("changeWeMediaStatus", 1);
                                if (!ConfigKeep.isAllowPush(false)) {
                                    ShowPushDaloge();
                                }
                            } else {
                                invokeJsInt("changeWeMediaStatus", 0);
                            }
                            //刷新自媒体详情页订阅状态
                            EventBus.getDefault().post(new MediaSubEvent(subState));
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(subState));
                        }
                    }
                });
            }
        }

        /**
         * The flag is set before the page is asked to scroll, so onClickComment's next click
         * reverses the direction even if the page does not respond.
         */
        public void toScrollComment() {
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }


        /**
         * 点赞
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }
                if (isClicking) {
                    return;
                }
                isClicking = true;
                final Top top = new Top();
                top.setContentId(content.getRealId());
                top.setContentType(content.getContentType());

                TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, boolean isZaned, int topCount) {
                        if (isSuccess && isZaned) {//已点赞--->取消点赞
                            TopHandler.cancleZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int topCount) {
                                    setCancleTop(topCount);
                                    isClicking = false;
                                }
                            });
                        } else {//添加点赞
                            TopHandler.addZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, int topCount) {
                                    setTop(topCount);
                                    isClicking = false;
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                isClicking = false;
                e.printStackTrace();
            }

        }


        /**
         * 点击 分享 至 新闻卡片
         */
        @JavascriptInterface
        public void onClickShareCard() {
            ShareActivity.newInstance(context, content).onShareToCard();
        }


        /**
         * 点击 分享 至 朋友圈
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            ShareActivity.newInstance(context, content).onShareToPengyouquan();
        }

        /**
         * 点击 分享 至 微信
         */
        @JavascriptInterface
        public void onClickShareToMoments() {
            ShareActivity.newInstance(context, content).onShareToWeiXin();
        }

        /**
         * 点击 分享 至 qq
         */
        @JavascriptInterface
        public void onClickShareToQQ() {
            ShareActivity.newInstance(context, content).onShareToQQ();

        }

        /**
         * 点击 分享 至 新浪微博
         */
        @JavascriptInterface
        public void onClickShareToSina() {
            ShareActivity.newInstance(context, content).onShareToSinaWeibo();
        }

        /**
         * 点击 分享 至 更多
         **/
        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) {
                return;
            }
            OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, 0);
        }

        /**
         * 广告
         */
        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            if (ad == null) return;
            if (!TextUtils.isEmpty(ad.getLink())) {
                OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
            } else if (!TextUtils.isEmpty(ad.getAdText())) {
                OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
            }
        }

        /**
         * 点击图片查看大图
         */
        @JavascriptInterface
        public void onClickImage(String imgUrlsStr, String imgUrlBackup, String imgIndex) {
            ArrayList<String> imgUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(imgUrlsStr)) {
                String substring = imgUrlsStr.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] urls = substring.split(",");
                for (int i = 0; i < urls.length; i++) {
                    imgUrls.add(urls[i]);
                }
            } else {
                imgUrls.add(imgUrlBackup);
            }
            OpenHandler.openImagesActivity(context, imgUrls, Integer.parseInt(imgIndex));
        }

        /**
         * Caches the result before notifying the page, so getVoteResult returns the same data when
         * the page pulls it.
         */
        public void setVoteResult(String json) {
            voteResultJson = json;
            invokeJs("setVoteResult", json);
        }

        public void changeStudyStatus(int status) {
            invokeJsInt("changeStudyStatus", status);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        /**
         * 点赞评论
         */
        @JavascriptInterface
        public void onClickTopComment(String commentJson) {
            if (content == null) {
                return;
            }
            Gson gson = new Gson();
            final Comment comment = gson.fromJson(commentJson, Comment.class);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isSuccess, int topCount) {
                    if (isSuccess) {
                        LogUtil.i("AAA", "点赞！");
                        setCommentTop(comment.getId(), topCount);
                    }
                }
            });
        }

        /**
         * 根据广告id点击广告
         */
        @JavascriptInterface
        public void onClickAd(String adId) {
            if (content.getAds() != null && content.getAds().size() > 0) {
                //获取数组中广告索引,
                int adsNum = 0;
                for (int i = 0; i < content.getAds().size(); i++) {
                    if (content.getAds().get(i).getId() == Integer.parseInt(adId)) {
                        adsNum = i;
                    }
                }
                Ad ad = content.getAds().get(adsNum);
                if (ad == null) return;
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                } else {
                    OpenHandler.openContent(context, content);
                }
            }
        }


        /**
         * 点击图文延伸页内容
         */
        @JavascriptInterface
        public void onClickContentLink(String id, String contentId, String contentType) {
            if (!TextUtils.isEmpty(id)) {
                Content tempContent = new Content();
                tempContent.setId(StringUtil.isEmpty(contentId) ? Integer.parseInt(id) : Integer.parseInt(contentId));
                tempContent.setContentId(StringUtil.isEmpty(id) ? 0 : Integer.parseInt(id));
                tempContent.setType(StringUtil.isEmpty(contentType) ? 0 : Integer.parseInt(contentType));
                tempContent.setContentType(!StringUtil.isEmpty(contentType) ? Integer.parseInt(contentType) : 0);
                tempContent.setIsSpecialContent(fromFlag);
                tempContent.setFromFlag(fromFlag);
                OpenHandler.openContent(context, tempContent);
            }

        }

        /**
         * 回复评论
         */
        @JavascriptInterface
        public void onClickReplyComment(String parentId) {
            if (content == null) {
                return;
            }
            OpenHandler.openCommentPublish(context, content, parentId, 1, 0);
        }

        /**
         * 点击评论的图片
         */
        @JavascriptInterface
        public void onClickCommentImage(String imgUrlsStr, String imgUrlBackup, String imgIndex) {
            String[] urls = imgUrlsStr.replace("[", "").replace("]", "").split(",");
            ArrayList<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                imgUrls.add(urls[i]);
            }
            OpenHandler.openImagesActivity(context, imgUrls, Integer.parseInt(imgIndex));
        }
        /*
         * 点击更多回复
         */

        @JavascriptInterface
        public void onClickMoreCommentReply(String id, String parentId) {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                emitter.onNext(parentId);
                emitter.onComplete();
            }).flatMap((Function<String, ObservableSource<String>>) parentId1 -> BaseModel.instance().getListCommentByCommentIds(parentId1))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            try {
                                setMoreCommentReply(id, json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        }

        @JavascriptInterface
        public void submitVote(final String ballotId, final String itemId, final String rewardPointId) {
            NewsDetailTemplateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (User.isAlreadyLogined()) {
                        showDialog("正在投票...");
                        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                            Map<String, Object> jsonObject = new HashMap<>();
                            jsonObject.put("memberId", User.getInstance().getUserId());
                            jsonObject.put("ballotId", ballotId);
                            jsonObject.put("itemIds", itemId);
                            emitter.onNext(jsonObject);
                            emitter.onComplete();
                        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) jsonObject -> BaseModel.instance().addBallotData(jsonObject))
                                .compose(RxSchedulers.handleOtherObservableResult())
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String json) {

                                        try {
                                            int code = JsonParser.addBallotData(json);
                                            JSONObject data = JsonParser.filterData(json);
                                            showToast(data.getString("message"));
                                            setVoteResult(data.toString());
                                            if (code == 1) {
                                                ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(json));
                                                //获取抽奖机会
                                                if (!TextUtils.isEmpty(rewardPointId)) {
                                                    ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, Integer.parseInt(rewardPointId), Integer.parseInt(ballotId), 3, null);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ToastUtils.showToast("投票失败");
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onComplete() {
                                        dismissDialog();
                                    }
                                }));
                    } else {
                        OpenHandler.openUserLoginActivity(context);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }

        @JavascriptInterface
        public void onClickRelatedContent(String linkJson) {
            if (linkJson == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(linkJson);
                int id = json.getInt("id");
                int ContentId = json.getInt("contentId");
                String title = json.has("title") ? json.getString("title") : "";
                String imgUrl = json.has("imgUrl") ? json.getString("imgUrl") : "";
                String summary = json.has("summary") ? json.getString("summary") : "";
                String publishTime = json.has("publishTime") ? json.getString("publishTime") : "";
                int type = json.getInt("contentType");
                int fromFlag = json.getInt("fromFlag");
                String subtitle = json.has("subtitle") ? json.getString("subtitle") : "";
                Content relatedContent = new Content();
                relatedContent.setId(id);
                relatedContent.setContentId(ContentId);
                relatedContent.setTitle(title);
                relatedContent.setSubtitle(subtitle);//标签
                relatedContent.setPublishTime(publishTime);
                relatedContent.setImgUrl(imgUrl);
                relatedContent.setSummary(summary);
                relatedContent.setContentType(type);
                relatedContent.setFromFlag(fromFlag);
                OpenHandler.openContent(context, relatedContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Called through setContent once the page has loaded. It first calls the page's setBody
         * with the theme colour, device id and user id, then fetches the secondary data keyed by
         * the activity's cid, countId and fromFlag. On success it stores the raw JSON and the
         * parsed bean, updates the collect icon and the comment label, and asks the page to pull
         * the data through setTextContentOthersData.
         */
        public void setData() {
            if (content == null) {
                return;
            }
            invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), User.getInstance().getUserId());
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("contentId", cid);
                jsonObject.put("cId", countId);
                jsonObject.put("fromFlag", fromFlag);
                jsonObject.put("deviceId", DeviceUtils.getAndroidID());

                User user = User.getInstance();
                // memberId is sent only for a logged-in user.
                if (user != null && user.isLogined()) {
                    jsonObject.put("memberId", user.getUserId());
                }

                emitter.onNext(jsonObject);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) jsonObject -> BaseModel.instance().getImageTextContentOthersById(jsonObject))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            try {
                                mImageTextContentOthersByIdBeanResult = json;
                                mImageTextContentOthersByIdBean = new Gson().fromJson(json, ImageTextContentOthersByIdBean.class);
                                if (mImageTextContentOthersByIdBean != null) {
                                    mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();
                                    if (mImageTextContentOthersByIdBeanData != null) {
                                        int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
                                        initCollectState(isCollect);
                                        mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
                                        comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                                        // For example, 0 comments shows "评论" and 3 shows " 3 ".
                                        if (mCommentCount > 0) {
                                            comment_number.setText(" " + mCommentCount + " ");
                                        } else {
                                            comment_number.setText("评论");
                                        }
                                        comment_number.setVisibility(View.VISIBLE);
                                        if (bridge != null) {
                                            bridge.setTextContentOthersData();
                                        }
                                    }
                                }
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
                            super.onComplete();
                        }
                    }));

        }

        public void setCommentTop(String id, int topCount) {
            // Pushes a comment's new like count, keyed by comment id, after onClickTopComment.
            invokeJs("setCommentTop", id, topCount);
        }

        /**
         * Cached before the push so getMoreCommentReply returns the same JSON.
         */
        public void setMoreCommentReply(String id, String json) {
            commentMoreJson = json;
            invokeJs("setMoreCommentReply", id, json);
        }

        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * changedToTop and unChangedToTop set the page's initial like state after each page load.
         * setTop and setCancleTop report the result of the user's own toggle.
         */
        public void changedToTop(int topCount) {
            invokeJs("changedToTop", topCount);
        }

        public void unChangedToTop(int topCount) {
            invokeJs("unChangedToTop", topCount);
        }

        /**
         * 点赞
         */
        public void setTop(int topCount) {
            invokeJs("setTop", topCount);
        }

        /**
         * 取消点赞
         */
        public void setCancleTop(int topCount) {
            invokeJs("unSetTop", topCount);
        }

        @JavascriptInterface
        public String getBody() {
            String json = content.getRootJson();
            LogUtil.e(TAG, "H5 getBody时间：" + System.currentTimeMillis());
            LogUtil.e(TAG, "H5 getBody :" + json);
            return json;
        }

        public void stopMedia() {
            invokeJs("stopMedia");
        }


        /**
         * The most recent comment list response, whether top-level or replies. getComments reads
         * it, so each new response replaces the previous one.
         */
        private JSONObject mData;

        //显示打开推送的弹框
        private void ShowPushDaloge() {
            invokeJs("showOpenSubscribeTip");
        }

        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }

        /**
         * 到达推荐栏目
         */
        @JavascriptInterface
        public void toRecommendChannel(String linkJson) {
            LogUtil.e("详情页", "toRecommendChannel= 推荐栏目：" + linkJson);
            try {
                JSONObject json = new JSONObject(linkJson);
                int subscribed = json.getInt("subscribed");
                int isShowImageResource = json.getInt("isShowImageResource");
                int columnId = json.getInt("columnId");
                int isPosition = json.getInt("isPosition");
                String columnImg = json.getString("imageUrl");
                int tag = json.getInt("tag");
                int contentType = json.getInt("contentType");
                String columnName = json.getString("columnName");

                Column column = new Column();
                column.setId(columnId);
                column.setName(columnName);
                column.setSubscribed(subscribed);
                column.setIsShowImageResource(isShowImageResource);
                column.setColumn_img(columnImg);
                column.setTag(tag);
                column.setContentType(contentType);
                column.setIsLocation(isPosition);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
                        NewsDetailTemplateActivity.this.finish();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 设置图文内容页 底部数据
         */
        public void setTextContentOthersData() {
            if (mImageTextContentOthersByIdBean == null) {
                return;
            }
            invokeJs("setTextContentOthers");
        }

        /**
         * 获取 图文内容页 底部数据
         */
        @JavascriptInterface
        public String getTextContentOthers() {
            try {
                JSONObject jsonObject = new JSONObject(mImageTextContentOthersByIdBeanResult);
                String data = jsonObject.getString("data");
                return data;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mImageTextContentOthersByIdBeanResult;
        }

        /**
         * 获取评论
         */
        @JavascriptInterface
        public void getCommentRequest(int pageIndex, int pageCount, String parentId) {

            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", pageIndex);
            map.put("pageSize", pageCount);
            map.put("parentId", parentId);
            map.put("contentId", content.getRealId());
            map.put("type", content.getContentType());
            map.put("orderFlag", 0);

            if (User.getInstance() != null && User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            try {
                                // The project's JSONObject is assigned to an org.json JSONObject,
                                // so it is a subtype, and getString on it follows the org.json
                                // contract.
                                mData = new com.zc.hubei_news.utils.JSONObject(json);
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
                    }));
        }


        /**
         * "0" triggers the page's top-level rendering; every other parentId triggers reply
         * rendering.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }

        }


        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void addCommentTop(String id) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(id)
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String json) {
                                try {
                                    JSONObject jsonObject = new com.zc.hubei_news.utils.JSONObject(json);
                                    int suc = jsonObject.getInt("suc");
                                    JSONObject dataJson = JsonParser.filterData(json);
                                    int topCount = dataJson.getInt("topCount");
                                    if (suc == 1) {
                                        invokeJs("commentPraised", id, topCount);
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

        @JavascriptInterface
        public void onTagSearch(String adId) {
            OpenHandler.openSearchResultActivity(context, adId);
        }

        @JavascriptInterface
        public void onMediaReporter(int mediaId) {
            OpenHandler.openMediaDetail(context, mediaId);
        }
    }


    /**
     * Reports load progress to the top bar and hosts the page's full-screen video in mLayout.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and maps directly onto the progress bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            //将视频布局置顶
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {

            }
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                progressBar.startAnimation(animation);

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(500);
                progressBar.startAnimation(animation);
                progressBar.setVisibility(View.GONE);
                String title = view.getTitle();
                LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
                if (bridge != null)
                    bridge.setContent(content);
                setTextSize();
                String userAgentString = web.getSettings().getUserAgentString();
                LogUtil.e(TAG, "onPageFinished -->userAgentString" + userAgentString);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//有媒体信息，就显示
                    // setOnScrollChangeListener exists only from API 23 (M), which is why the
                    // version check wraps it.
                    if (!TextUtils.isEmpty(content.getMediaName())) {
                        View.OnScrollChangeListener chgListner = new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Above 100 px the media bar is shown in the title area; at or
                                // below it, both the logo and the media bar are hidden.
                                if (scrollY > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                    //显示在title布局
                                    LogUtil.d(TAG, " 订阅号onScrollChange: l=" + scrollX
                                            + "t=" + scrollY);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.VISIBLE);
                                } else {
                                    //显示在内容布局
                                    LogUtil.d(TAG, " 飞鸿onScrollChange: l=" + scrollX
                                            + "t=" + scrollY);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.GONE);
                                }
                            }
                        };
                        web.setOnScrollChangeListener(chgListner);
                    }
                }
            }
            // Set after the first-load block, so that block runs at most once per WebView.
            isFinished = true;

            if (content == null)
                return;

            // The like state is keyed by the article's real id and content type, the same pair
            // used in onClickTop.
            Top top = new Top();
            top.setContentId(content.getRealId());
            top.setContentType(content.getContentType());

            TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
                @Override
                public void onComplete(boolean isSuccess, boolean isZaned, int topCount) {
                    if (isSuccess && isZaned) {
                        if (bridge != null) {
                            bridge.changedToTop(topCount);
                        }
                    } else {
                        if (bridge != null) {
                            bridge.unChangedToTop(topCount);
                        }
                    }
                }
            });


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
            }
            return true;
        }
    }

    /**
     * Only onFinish does any work. onTick is left empty.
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
            // Scores only when, after 15 s, the article is loaded and the user is logged in.
            // Otherwise the timer ends without effect.
            if (content != null && User.getInstance() != null && User.getInstance().isLogined()) {

                BaseApi.addUnifiedScore(getComPositeDisposable(),
                        "lnr",
                        content.getContentType(),
                        content.getRealId(),
                        content.getTitle(),
                        "浏览内容");
            }
        }
    }

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                // Hands the download URL to any app that can view it. A failure, such as no
                // matching app, is only logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent detialEvent) {
        if (detialEvent != null) {
            int type = detialEvent.getType();
            if (type == 1) {
                OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                    @Override
                    public void onTextSizeSetupChange(int index) {
                        setTextSize();
                    }
                });
            } else if (type == 2) {
                if (content == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(content.getShareUrl() + "");
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }
}
