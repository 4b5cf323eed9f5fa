/*
 * Shows one video item: reads the content id and flags from the launching intent, fetches the
 * item, then plays its first segment in the embedded player, renders its description in a bundled
 * HTML page through a JavaScript bridge and lists related videos. Data flows from the intent
 * extras into getContent, whose response is parsed into the shared content field; onNext then
 * rebuilds the WebView, fills the views and player, and restores the collect and like states. The
 * content field stays null until a response parses, so the click handlers either check it or rely
 * on it. Pausing stops playback and remembers whether it was running, and resuming reloads the
 * player only in that case.
 */
package com.zc.hubei_news.ui.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.video.adapter.CorrelationVideosAdapter;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * JavaScript is switched on for the description WebView in initWebView, which this suppression
 * covers.
 */
@SuppressLint("SetJavaScriptEnabled")
public class VideoDetailUpDownActivity extends BaseActivityByDust {
    /**
     * Intent extra keys read by initContent; any missing extra becomes 0.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_ID = "id";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";

    /**
     * Loaded into every new WebView, and also used as the prefix that decides whether a navigated
     * URL keeps the JavaScript bridge.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    public static final String TAG = VideoDetailUpDownActivity.class.getSimpleName();
    private CorrelationVideosAdapter adapter;
    private WebSettings settings;
    private int countId;
    private int content_id;
    private int fromFlag;
    /**
     * Null until the first response parses; replaced on each new fetch and shared with the bridge,
     * the player and every click handler.
     */
    private Content content;
    @ViewInject(R.id.video_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.video_detail_dianzan)
    private TextView dainzan;
    private TopDao topDao;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    private RotateAnimation rotateAnimation;
    private RotateAnimation rotateAnimation1;

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * Overwrites all three request parameters, so a new intent fully replaces the previous ones. A
     * missing id leaves content_id at 0, which makes getContent return without a request.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }


    /**
     * Runs when the activity receives a new intent while already running, so the same page
     * switches to the newly requested item by re-reading extras and fetching again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        getContent();
    }

    /**
     * The order matters: the player, adapter and player listeners are set up before the intent is
     * read and the fetch starts, because the response handlers write into all of them.
     */
    private void init() {
        context = this;
        player.setType(VideoPlayer.TYPE.VOD);
        //和生命周期绑定
        setOnLifeCycleChangeListener(player);
        //回退按钮监听
        setOnClickBackKeyListener(player);

        topDao = new TopDao();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter keeps this list instance, so initView refills mList in place rather than
        // assigning a new list.
        adapter = new CorrelationVideosAdapter(this, mList);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        handle();

        initContent(getIntent());
        getContent();
    }



    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    private WebView web;

    private JSBridgeInterface bridge;

    /**
     * Exposed to the page as "java". It holds its own reference to the content, set only when a
     * page finishes loading, so getBody has nothing to return before that.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;

        public JSBridgeInterface(Activity context , WebView mWebView){
            super(context , mWebView);
        }

        /**
         * Hands the page the item's root JSON as a string.
         */
        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * An empty nodeId makes the call do nothing. Otherwise all three strings must be decimal
         * integers, because Integer.valueOf throws on anything else; the opened item carries this
         * page's fromFlag.
         */
        @JavascriptInterface
        public void onClickContentLink(String nodeId, String id, String type) {
            if (!TextUtils.isEmpty(nodeId)) {
                Content rootContent = new Content();
                rootContent.setId(Integer.valueOf(id));
                rootContent.setContentId(Integer.valueOf(nodeId));
                rootContent.setType(Integer.valueOf(type));
                rootContent.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(VideoDetailUpDownActivity.this.context, rootContent);
            }
        }

        /**
         * Opens the image viewer either on a whole list of pictures or, when picList is empty, on
         * the single clicked URL.
         */
        @JavascriptInterface
        public void onClickImage(String picList, String imageurl, String currentIndex) {
            ArrayList<String> imgas = new ArrayList<>();
            if (!TextUtils.isEmpty(picList)) {

                // The JSON array is flattened by text replacement rather than parsed, e.g.
                // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg and then splits into two entries.
                String jsonStr = picList.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] strs = jsonStr.split(",");

                for (int i = 0; i < strs.length; i++) {
                    imgas.add(strs[i]);
                }
            }else{
                imgas.add(imageurl);
            }
            // currentIndex must parse as an integer or Integer.parseInt throws
            // NumberFormatException.
            OpenHandler.openImagesActivity(VideoDetailUpDownActivity.this.context, imgas, Integer.parseInt(currentIndex));
        }

        /**
         * Plays a video the page links to in a separate player screen, passing an empty title.
         */
        @SuppressLint("WrongConstant")
        @JavascriptInterface
        public void onClickVideo(String url){
            LogUtil.i(TAG , "onClickVideo " + url);
            OpenHandler.openVideoPlayer(VideoDetailUpDownActivity.this , "" , url);
        }

        /**
         * Stores the item first and then calls the page's setBody through invokeJs, so the item is
         * already in place if the page reads it back through getBody.
         */
        public void setContent(Content content){
            this.content = content;
            invokeJs("setBody");

        }
    }



    /**
     * Builds a fresh WebView and bridge for each loaded item; clearing the container first means
     * only one description view exists at a time.
     */
    private void initWebView() {
        lin_webView.removeAllViews();
        View view = View.inflate(context, R.layout.include_video_webview, null);
        web = view.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        //设置webview是否支持js
        settings.setJavaScriptEnabled(true);

//支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(false);
//设置内置的缩放控件。若为false，则该 WebView不可缩放
        settings.setBuiltInZoomControls(false);
//隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode makes the page fit the screen width at the
        // initial scale of 100.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this , web);
        // The bridge is registered before loadUrl so the page can reach it while it loads.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(view);
    }


    /**
     * Detaches the bridge from the last WebView when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != web) {
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * Routes the player's own share, like and comment buttons to the same handlers as the page's
     * buttons; its collect button has an empty handler.
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {
            }
        });

        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });

        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });

        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                onCommentClick();
            }
        });

    }

    /**
     * Raw response text kept from onNext so onComplete can read the points value out of it.
     */
    private String json;

    /**
     * Builds the request parameters on subscription, sends them through getVideoContentById, and
     * handles the single string result. The subscription goes into the composite disposable, and
     * any exception thrown while setting this up is only printed.
     */
    private void getContent() {
        try {
            if (content_id <= 0) {
                return;
            }
            User instance = User.getInstance();

            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
                Map<String, Object> map = new HashMap<>();
                map.put("contentId", content_id);
                map.put("fromFlag", fromFlag);
                // cId is sent only when fromFlag is 1 and countId is non-zero, e.g. fromFlag 1
                // with countId 0 omits it. memberId is added whenever a User instance exists.
                if (fromFlag == 1) {
                    if (countId != 0) {
                        map.put("cId", countId);
                    }
                }
                if (instance != null) {
                    map.put("memberId", instance.getUserId());
                }
                map.put("deviceId", DeviceUtils.getAndroidID());//设备id
                emitter.onNext(map);
                emitter.onComplete();
            })
                    .flatMap(map -> BaseModel.instance().getVideoContentById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        // Hides the loading overlay and shows a toast with the points parsed from
                        // the stored response; this runs only after a normal completion, not after
                        // an error.
                        @Override
                        public void onComplete() {

                            loading_layout.setVisibility(View.GONE);
                            ToastUtils.showToastCustom(context.getString(R.string.look_content) , JsonParser.getPoints(json));
                        }

                        // A response that parses to null changes nothing on screen. Otherwise the
                        // page scrolls to the top, gets a new WebView, and then the item, collect
                        // state and like state are applied in that order.
                        @Override
                        public void onNext(String result) {
                            json = result;
                            content = JsonParser.getVideoContentById(result);
                            if (null != content) {
                                scrollView.scrollTo(0, 0);
                                initWebView();
                                content.setIsSpecialContent(fromFlag);
                                setContent();
                                initContentCollectState();
                                initContentZanState();
                            }

                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The liked state comes from the local TopDao record for this item, not from the server
     * response; a lookup failure is printed and leaves the icons unchanged.
     */
    private void initContentZanState() {
        try {
            setTopBackg(topDao.exist(content.toTop()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the player's like button and the page's like icon showing the same state.
     */
    private void setTopBackg(boolean isTop) {
        if (isTop) {
            player.btn_zan.setBackgroundResource(R.drawable.video_btn_like_press);
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_press);
        } else {
            player.btn_zan.setBackgroundResource(R.drawable.video_btn_like_normal);
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }

    }


    @ViewInject(R.id.video_player)
    private VideoPlayer player;

    /**
     * Refreshes the page views, then gives the player the first segment when the item has any. An
     * item without segments fills the page but loads nothing into the player.
     */
    private void setContent() {

        initView();
        if (null != content && content.hasSegments()) {
            // 设置播放地址
            player.setVodContent(content, content.getSegments().get(0), 0);
            player.setLeftShow(false);
            player.setRightShow(false);
        }


    }

    /**
     * On Lollipop and later, portrait shows a white status bar and leaves fullscreen, while
     * landscape switches to fullscreen with no layout limits. Any other orientation value changes
     * only the system bar flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else {
                if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(attrs);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                }
            }
        }
    }

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.video_detail_intro)
    private TextView video_detail_intro;
    @ViewInject(R.id.video_detail_showall_intro_btn)
    private ImageView video_detail_showall_intro_btn;
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    @ViewInject(R.id.tv_video_comment_num)
    private TextView tv_video_comment_num;
    /**
     * Backing list for the related-videos adapter, refilled by initView.
     */
    ArrayList<Content> mList = new ArrayList<>();

    @ViewInject(R.id.lin_description)
    private LinearLayout lin_description;

    @ViewInject(R.id.lin_videorelative)
    private LinearLayout lin_videorelative;

    /**
     * Fills counts, description and related videos from content, so content must be non-null when
     * this is called.
     */
    private void initView() {
        ViewUtils.setDrawableThemeColor(context, tv_video_comment_num, 2, 0);
        tv_video_comment_num.setText(content.getCommentCount() + "");
        dainzan.setText(content.getTopCount() + "");

        String description = content.getSummary();
        // An empty or null summary hides the whole description block; otherwise the summary is
        // rendered as HTML.
        if (TextUtils.isEmpty(description)) {
            lin_description.setVisibility(View.GONE);
        } else {
            video_detail_intro.setText(Html.fromHtml(description));
            lin_description.setVisibility(View.VISIBLE);
        }

        lin_videorelative.setVisibility(View.VISIBLE);

        // 简介超过三行时折叠并显示展开按钮
        video_detail_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            public boolean onPreDraw() {

                // The listener removes itself on its first call so the line count is measured once
                // per item, after layout, when getLineCount is valid.
                video_detail_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = video_detail_intro.getLineCount();
                // Descriptions over three lines are cut to three and get the expand button. For
                // example, six measured lines leave desTotoalCount at 6 for showIntro to expand
                // back to.
                if (video_detail_intro.getLineCount() > 3) {
                    video_detail_intro.setMaxLines(3);
                    video_detail_showall_intro_btn.setVisibility(View.VISIBLE);
                } else {
                    // Shorter text is fixed to its exact line count. Returning false cancels this
                    // one drawing pass.
                    video_detail_intro.setLines(video_detail_intro.getLineCount());
                }
                return false;
            }
        });

        // Replaces the related list in place and refreshes the adapter, which reads the same list
        // instance.
        List<Content> relatedContents = content.getRelatedContents();
        mList.clear();
        mList.addAll(relatedContents);
        adapter.notifyDataSetChanged();
    }

    private boolean isShowall_intro = false;
    /**
     * Line count used when the description is expanded; it holds 100 until the first measurement
     * replaces it.
     */
    private int desTotoalCount = 100;
    private boolean isTrue = false;

    /**
     * Switches between the full measured height and three lines, swapping the arrow icon to match.
     * isOpen records which of the two is showing.
     */
    @Event(R.id.video_detail_showall_intro_btn)
    private void showIntro(View view) {
        if (!isOpen) {
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand_up);
            video_detail_intro.setMaxLines(desTotoalCount);
        } else {
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand);
            video_detail_intro.setMaxLines(3);
        }
        isOpen = isOpen ? false : true;
    }


    /**
     * Any isCollect value other than 1 is shown as not collected.
     */
    private void initContentCollectState() {
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * Keeps the player's collect button and the page's collect button in the same state.
     */
    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            player.btn_collect.setBackgroundResource(R.drawable.con_btn_collected_normal);
            collect.setBackgroundResource(R.drawable.con_btn_collected_normal);
        } else {
            player.btn_collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }

    }


    @Event(R.id.video_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    /**
     * Does nothing until an item has loaded.
     */
    private void onShareClick() {
        if (null != content) {
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    private boolean isOpen;


    /**
     * Set in onPause when the player was playing, so onResume knows to reload the player.
     */
    private boolean autoPlay = false;

    /**
     * When playback was running at pause, setContent is called again, which refreshes the views
     * and hands the first segment back to the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 如果是从详情页返回后 , 则页面可以继续播放
        if (null != content && autoPlay) {
            setContent();
        }


    }

    /**
     * Stops the player and records whether it had been playing; a stopped player leaves autoPlay
     * false, so resuming does not restart it.
     */
    @Override
    public void onPause() {
        Log.e(TAG, "onPause()");
        super.onPause();
        if (player.isPlaying()) {
            autoPlay = true;
            player.stop();
        } else {
            autoPlay = false;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_new;
    }

    /**
     * Keeps all navigation inside this WebView and applies the item and text size once each page
     * finishes loading.
     */
    class MyWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL outside the bundled page, or a null one, removes the "java" bridge before
            // loading, so pages reached from the description no longer see it.
            if (url == null || !url.startsWith(web_box_uri)) {
                view.removeJavascriptInterface("java");
            }
            //  关键代码 ,能让webview继续加载url
            view.loadUrl(url);
            // Returning true after loading the URL in the same view keeps navigation inside the
            // WebView.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //设置透明动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Passes the current item to the bridge and applies the stored text zoom only after the
         * page has loaded.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            bridge.setContent(content);
            setTextSize();
        }


    }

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


    /**
     * The server call and its callbacks are handled by CollectHelper. Only a successful add or
     * cancel updates the item flag and both buttons, so a failed request leaves the display
     * unchanged.
     */
    @Event(R.id.video_detail_collect_btn)
    private void onCollectClick(View view) {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag,
                new CollectCallback() {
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


    @Event(R.id.rl_comment)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    /**
     * Opens the comment screen for the loaded item, and does nothing before one has loaded.
     */
    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);//去评论的
    }

    @Event(2131363460)
    private void onZanClick(View view) {
        onZanClick();
    }

    /**
     * Unlike the other handlers, this one passes content to TopHandler without a null check. After
     * the callback, the count shows the fetched top count plus one when a like was added, and the
     * icon state is read back from the local database.
     */
    private void onZanClick() {
        try {
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isAdd) {
                    if (isAdd) {
                        // content's own top count is not changed here, so the displayed value is
                        // always the fetched count plus one, e.g. 12 becomes 13.
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }

                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the stored text zoom percentage, with 100 passed as the fallback value. It uses the
     * settings of the current WebView, so it must run after initWebView.
     */
    private void setTextSize() {

        int size = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(size);

    }

}
