/*
 * Shows one event's detail screen, with its header, status badge, action buttons, sponsor, backer
 * and organizer lists, and rule text rendered in a local WebView template. The calls run in a
 * fixed order: initView binds views and clicks, then initIntent reads the ids, then initData
 * fetches the detail. A successful fetch fills the screen through setContentData and copies the
 * event's flags and ids into fields. It then loads the template, whose onPageFinished pushes the
 * rich text in through the JS bridge. Logged-in users also get a sign-up status check. That check
 * reads the flags setContentData stored and decides between toasts, the sign-up screen and the
 * work upload screen.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.BackerAdapter;
import com.tj.huodong.adapter.OrganizerAdapter;
import com.tj.huodong.adapter.SponsorAdapter;
import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = HuodongDetailActivity.class.getSimpleName();
    /**
     * Event id from the intent extra "activityId". A value of 0 or less (also the default when the
     * extra is missing) makes initData return without any request.
     */
    private int activityId;
    private RelativeLayout loadingLayout;
    private JTextView btnReloadHuodong;
    private JImageView imgHuodongdetail;
    private ImageView ivPlayHuodongdetail;
    private JTextView titleHuodongdetail;
    private JTextView countHuodongdetail;
    private JTextView iconHuodongdetailOngoing;
    private JTextView iconHuodongdetailOn;
    private JTextView iconHuodongdetailOver;
    private JTextView dateHuodongdetail;
    private JTextView siteHuodongdetail;

    private RelativeLayout rlSponsor;
    private RecyclerView recyclerviewSponsor;
    private View dividerBelowsponsor;
    private View dividerBelowChengban;

    private RelativeLayout rlBacker;
    private RecyclerView recyclerviewBacker;
    private View dividerBelowbacker;

    private RelativeLayout rlChengban;
    private RecyclerView recyclerviewChengban;

    private WebView webviewHuodongrule;

    private LinearLayout buttonGroupHuodongdetailBottom;
    private JTextView buttonSignuphuodong;
    private JTextView buttonJoinlist;
    private JTextView tvHuodongdetailPingxuan;//参加评选
    private JTextView tvHuodongdetailJiang;
    private JTextView tvHuodongdetailVote;
    private JTextView tvHuodongdetailLive;

    /**
     * Stays null until the first successful load. onResume, showShareDialog and onPageFinished all
     * check it before use.
     */
    private HuodongDetail huodongDetail;
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Optional count id. It is sent as "cId" only when nonzero.
     */
    private int countId;
    private List<SponsorUrlListItem> sponsorList;
    private SponsorAdapter sponsorter;

    private List<Organizers> organizers;
    private OrganizerAdapter organAdapter;

    private List<BackerItem> backers;
    private BackerAdapter backerAdapter;

    private DialogShare dialogShare;

    /**
     * These flags and ids are copied from the detail in setContentData. onClick and
     * getUserApplyStatus read them later, so they only hold real values after a load has
     * succeeded.
     */
    boolean isLiveSignUp;
    private boolean isApplyValid;
    int applyRaffleId;
    int applyRaffleTimes;
    int signUpRaffleId;
    boolean isSupportSignUp;
    /**
     * Filled from the detail's isSupportVote(). It controls the join-list and pingxuan buttons,
     * and whether an approved user is sent on to upload work.
     */
    boolean isSupportApply;
    private boolean isVoteValid;
    String liveRoomId;
    int voteId;
    int voteRaffleId;
    int raffleId;
    int relatedSignedRaffleId;
    int raffleForm;
    /**
     * Raw response of the last detail load. It is kept so onComplete can read the points for its
     * toast.
     */
    private String json;
    /**
     * Status code from the detail: "1" ongoing, "2" about to start, "3" ended.
     */
    private String status;
    private User user;
    private boolean isApply;
    /**
     * Local asset page that renders the rule text. It gets the body through the bridge registered
     * as "java".
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    private JSBridgeInterface bridge;
    private List<AdVideoItem> adVideo;
    /**
     * Results of the last sign-up status check: submitted work count, allowed total (0 meaning no
     * limit), quota-full flag and review state.
     */
    private int applyedWorkNum;
    private int checkStatus;
    private boolean timesOver;
    private int allowedWorkNum;
    private View mStatusBarView;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first because initData touches loadingLayout and btnReloadHuodong.
        // initIntent must run before initData because initData reads activityId and countId.
        initView();
        initIntent(getIntent());
        initData();
    }

    /**
     * Called after each successful load. Each call creates a new bridge and reloads the template,
     * so a reload redraws the rule text from the new detail.
     */
    private void initWebView() {
        WebSettings settings = webviewHuodongrule.getSettings();
        // JavaScript must be on for the template page to call the bridge methods marked
        // @JavascriptInterface.
        settings.setJavaScriptEnabled(true);
        webviewHuodongrule.setWebViewClient(new MyWebViewClient());
        //设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        // Renders text at 80% of the default size.
        settings.setTextZoom(80);
        //  是否显示缩放按钮
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        bridge = new JSBridgeInterface(this, webviewHuodongrule);
        // Exposed to page scripts under the name "java". onDestroy removes it under the same name.
        webviewHuodongrule.addJavascriptInterface(bridge, "java");
        // When this page finishes loading, MyWebViewClient.onPageFinished hands the detail's rich
        // text to the bridge.
        webviewHuodongrule.loadUrl(huodong_template_uri);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webviewHuodongrule != null) {
            webviewHuodongrule.removeJavascriptInterface("java");
        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * The text is stored before setBody is invoked, so the getBody call the page makes in
         * response returns the new text.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        private String richText;

        public JSBridgeInterface(Activity cxt, WebView webView) {
            super(cxt, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return this.richText;
        }

        /**
         * Opens the native video player for a video tapped inside the rule page, with an empty
         * title.
         */
        @JavascriptInterface
        public void onClickVideo(String videoPath) {
            L.i(TAG, "onClickVideo " + videoPath);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, "", videoPath);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading anything cancels every navigation the page tries.
            // Links inside the rule text therefore do nothing, and the template stays loaded.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            // Pushes the event's activityDetail HTML into the page. The check matters only if the
            // page finishes while no detail is held; in normal flow, initWebView runs after
            // huodongDetail is set.
            if (huodongDetail != null) {
                String body = huodongDetail.getActivityDetail();
                bridge.setRichText(body);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * A new intent for an instance that already exists replaces the ids and reloads everything, as
     * on first launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        initData();
    }

    /**
     * Missing extras default to 0. An activityId of 0 blocks loading, and a countId of 0 leaves
     * "cId" out of the request.
     */
    private void initIntent(Intent intent) {
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void initView() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        // Dark status bar icons, with mStatusBarView acting as the status bar placeholder in the
        // layout.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mStatusBarView).init();
        btnReloadHuodong = findViewById(R.id.btn_reload_huodong);
        imgHuodongdetail = findViewById(R.id.img_huodongdetail);
        ivPlayHuodongdetail = findViewById(R.id.iv_play_huodongdetail);
        titleHuodongdetail = findViewById(R.id.title_huodongdetail);
        countHuodongdetail = findViewById(R.id.count_huodongdetail);
        iconHuodongdetailOngoing = findViewById(R.id.icon_huodongdetail_ongoing);
        iconHuodongdetailOn = findViewById(R.id.icon_huodongdetail_on);
        iconHuodongdetailOver = findViewById(R.id.icon_huodongdetail_over);
        dateHuodongdetail = findViewById(R.id.date_huodongdetail);
        siteHuodongdetail = findViewById(R.id.site_huodongdetail);

        rlSponsor = findViewById(R.id.rl_sponsor);
        recyclerviewSponsor = findViewById(R.id.recyclerview_sponsor);
        dividerBelowsponsor = findViewById(R.id.divider_belowsponsor);
        dividerBelowChengban = findViewById(R.id.divider_belowchengban);

        rlBacker = findViewById(R.id.rl_backer);
        recyclerviewBacker = findViewById(R.id.recyclerview_backer);
        dividerBelowbacker = findViewById(R.id.divider_belowbacker);

        rlChengban = findViewById(R.id.rl_chengban);
        recyclerviewChengban = findViewById(R.id.recyclerview_chengban);

        webviewHuodongrule = findViewById(R.id.webview_huodongrule);

        buttonGroupHuodongdetailBottom = findViewById(R.id.buttonGroup_huodongdetail_bottom);
        buttonSignuphuodong = findViewById(R.id.button_signuphuodong);
        buttonJoinlist = findViewById(R.id.button_joinlist);
        tvHuodongdetailPingxuan = findViewById(R.id.tv_huodongdetail_pingxuan);
        tvHuodongdetailJiang = findViewById(R.id.tv_huodongdetail_jiang);
        tvHuodongdetailVote = findViewById(R.id.tv_huodongdetail_vote);
        tvHuodongdetailLive = findViewById(R.id.tv_huodongdetail_live);

        loadingLayout = findViewById(R.id.loading_layout);

        //点击事件
        initClick();

    }

    // 点击事件
    private void initClick() {
        // Every clickable view routes to onClick, which branches on the view id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.button_signuphuodong).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.rl_huodongdetail_site).setOnClickListener(this);
        findViewById(R.id.button_joinlist).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_pingxuan).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_vote).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_live).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_jiang).setOnClickListener(this);
        findViewById(R.id.tv_activity_rule).setOnClickListener(this);
        findViewById(R.id.iv_play_huodongdetail).setOnClickListener(this);
    }

    // 加载数据
    private void initData() {
        // Without a valid id, no request is made and the loading and reload views are left
        // unchanged.
        if (activityId <= 0) {
            return;
        }
        user = User.getInstance();
        // The loading cover is shown and the reload button hidden before the request. onError
        // brings the reload button back, and onComplete removes the cover.
        loadingLayout.setVisibility(View.VISIBLE);
        btnReloadHuodong.setVisibility(View.GONE);
        // Builds the request parameters when subscribed: activityId always, cId only when countId
        // is nonzero, and memberId when a User instance exists. flatMap then sends them to
        // getActivityById, and the result arrives as the raw response string.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> subscriber) -> {
            final User localUser = User.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("activityId", activityId);
            if (countId != 0) {
                paramsMap.put("cId", countId);
            }
            if (localUser != null) {
                paramsMap.put("memberId", localUser.getUserId());
            }
            subscriber.onNext(paramsMap);
            subscriber.onComplete();
        }).flatMap((paramsMap) -> BaseModel.instance().getActivityById(paramsMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Kept for the points toast in onComplete.
                        json = s;
                        huodongDetail = HuodongPaser.getHuodongDetailData(s);
                        // Reports a view of this event, with type 1 and the detail's editor name
                        // and id.
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "",
                                "", huodongDetail.getId(), huodongDetail.getActivityName(),
                                1, huodongDetail.getEditor(), huodongDetail.getEditorId());
                        // setContentData runs before initWebView so the flags are set and
                        // huodongDetail is non-null by the time the template finishes loading.
                        setContentData(huodongDetail);
                        initWebView();
                        // The silent check (isClick false) can still show toasts, such as a full
                        // quota or a closed sign-up window.
                        if (User.isAlreadyLogined()) {
                            getUserApplyStatus(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnReloadHuodong.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                        // Shows a success toast with the points value parsed from the saved
                        // response.
                        ToastUtils.showToastCustom("浏览内容成功！", HuodongPaser.getPoints(json));
                    }
                }));
    }

    private void setContentData(HuodongDetail huodongDetail) {
        //设置封面图
        Glide.with(mContext).load(huodongDetail.getPictureUrl())
                .placeholder(com.tj.tjbase.R.mipmap.tjbase_default_bg).into(imgHuodongdetail);
        // Stretches the cover image to fill the view in both directions.
        imgHuodongdetail.setScaleType(ImageView.ScaleType.FIT_XY);

        //视频设置图标
        adVideo = huodongDetail.getAdVideo();
        // The play icon appears only when there is at least one ad video. Its click plays the
        // first one.
        if (adVideo != null && adVideo.size() > 0) {
            ivPlayHuodongdetail.setVisibility(View.VISIBLE);
        } else {
            ivPlayHuodongdetail.setVisibility(View.GONE);
        }

        //标题
        titleHuodongdetail.setText(huodongDetail.getActivityName());

        //计数
        countHuodongdetail.setText("已有" + huodongDetail.getParticipantsNumber() + "人参加");

        //时间
        String starttime = huodongDetail.getStartTime();
        String endtime = huodongDetail.getEndTime();
        // Cuts each time at its last colon to drop the seconds. For example, "09:00:00" and
        // "18:30:00" become "09:00-18:30".
        String start = starttime.substring(0, starttime.lastIndexOf(":"));
        String end = endtime.substring(0, endtime.lastIndexOf(":"));
        dateHuodongdetail.setText(start + "-" + end);

        //地址
        siteHuodongdetail.setText(huodongDetail.getAddress());

        //进行中1、即将开始2、已结束3
        status = huodongDetail.getStatus();
        // Each known code turns on one badge. Any other value leaves all three badges as they
        // were.
        switch (status) {
            case "1":
                iconHuodongdetailOngoing.setVisibility(View.VISIBLE);
                break;
            case "2":
                iconHuodongdetailOn.setVisibility(View.VISIBLE);
                break;
            case "3":
                iconHuodongdetailOver.setVisibility(View.VISIBLE);
                break;
        }

        // 是否需要报名、参加评选、投票、直播
        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isSupportVote();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isVoteValid = huodongDetail.isVoteValid();
        //直播报名
        if (isLiveSignUp) {
            if (!isApplyValid && !isVoteValid) {
                // 隐藏
                buttonSignuphuodong.setVisibility(View.GONE);
            } else {
                // 显示
                buttonSignuphuodong.setVisibility(View.VISIBLE);
            }
        } else {
            // 隐藏
            buttonSignuphuodong.setVisibility(View.GONE);
        }
        //是否支持投票
        if (isSupportApply && !TextUtils.equals("3", status)) {
            buttonJoinlist.setVisibility(View.VISIBLE);
            tvHuodongdetailPingxuan.setVisibility(View.VISIBLE);
        } else {
            buttonJoinlist.setVisibility(View.GONE);
            tvHuodongdetailVote.setVisibility(View.GONE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        }
        // The bottom bar is hidden only when both of its buttons are gone.
        if ((buttonSignuphuodong.getVisibility() == View.GONE) && (buttonJoinlist.getVisibility() == View.GONE)) {
            buttonGroupHuodongdetailBottom.setVisibility(View.GONE);
        } else {
            buttonGroupHuodongdetailBottom.setVisibility(View.VISIBLE);
        }

        //数据接收
        //直播数据
        liveRoomId = huodongDetail.getLiveRoomId();
        //投票
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();
        //报名
        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        //作品
        applyRaffleId = huodongDetail.getApplyRaffleId();
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();
        //摇奖
        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm(); // 抽奖形式
        //--直播
        if (!TextUtils.isEmpty(liveRoomId)) {
            tvHuodongdetailLive.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailLive.setVisibility(View.GONE);
        }
        //--投票
        if (voteId > 0) {
            tvHuodongdetailVote.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailVote.setVisibility(View.GONE);
        }
        //--摇一摇
        if ((raffleId == 0) && (relatedSignedRaffleId == 0)) {
            tvHuodongdetailJiang.setVisibility(View.GONE);
        } else {
            tvHuodongdetailJiang.setVisibility(View.VISIBLE);
        }

        //设置推广列表
        sponsorList = huodongDetail.getSponsorUrlList();
        // A new adapter is built on each load. On a tap, the item's link is trimmed and then
        // either opened in a web view or answered with a "暂无信息" toast when empty.
        if (sponsorList != null && sponsorList.size() > 0) {
            rlSponsor.setVisibility(View.VISIBLE);
            dividerBelowsponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(HuodongDetailActivity.this);
            sponsorter.setSponsorList(sponsorList);
            recyclerviewSponsor.setAdapter(sponsorter);
            recyclerviewSponsor.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));

            //推广点击事件
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Trimming first makes a link of only spaces count as empty.
                    String url = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, url);
                    }

                }
            });
        } else {
            rlSponsor.setVisibility(View.GONE);
            dividerBelowsponsor.setVisibility(View.GONE);
        }

        // 赞助商列表
        backers = huodongDetail.getBackers();
        // Backer list follows the same pattern as the sponsor list, using each item's backer URL.
        if (backers != null && backers.size() > 0) {
            rlBacker.setVisibility(View.VISIBLE);
            dividerBelowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(HuodongDetailActivity.this);
            backerAdapter.setBackers(backers);
            recyclerviewBacker.setAdapter(backerAdapter);
            recyclerviewBacker.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));

            //赞助点击事件
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    String url = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, url);
                    }
                }
            });
        } else {
            rlBacker.setVisibility(View.GONE);
            dividerBelowbacker.setVisibility(View.GONE);
        }

        //承办列表
        organizers = huodongDetail.getOrganizers();
        // Organizer list follows the same pattern, using each item's organizer URL.
        if (organizers != null && organizers.size() > 0) {
            rlChengban.setVisibility(View.VISIBLE);
            dividerBelowChengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(HuodongDetailActivity.this);
            organAdapter.setOrganizers(organizers);
            recyclerviewChengban.setAdapter(organAdapter);
            recyclerviewChengban.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));

            //承办列表点击事件
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    String url = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, url);
                    }

                }
            });
        } else {
            rlChengban.setVisibility(View.GONE);
            dividerBelowChengban.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the sign-up status whenever the screen returns, e.g. after login or sign-up,
        // without navigating (isClick false). Toasts from that check still appear. It waits for
        // the detail to load, since the flags it reads come from that detail.
        if (User.isAlreadyLogined() && huodongDetail != null) {
            getUserApplyStatus(false);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //报名
        if (viewId == R.id.button_signuphuodong) {
            // A logged-in user gets a status check that may navigate (isClick true). Anyone else
            // goes to login, and onResume then runs a silent check on return.
            if (User.isAlreadyLogined()) {
                //查看当前报名状态
                getUserApplyStatus(true);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(HuodongDetailActivity.this);
            }
        //返回
        } else if (viewId == R.id.btn_back) {
            finish();
        //分享
        } else if (viewId == R.id.btn_share) {
            showShareDialog();
        //网络异常时，重新加载数据
        } else if (viewId == R.id.btn_reload_huodong) {
            // Repeats the full load, including the status check and the template reload on
            // success.
            initData();
        //地址点击
        } else if (viewId == R.id.rl_huodongdetail_site) {
            // 无操作
        //参加评选
        } else if (viewId == R.id.button_joinlist) {
            // This button and the pingxuan text below open the same screen with identical extras.
            Intent intent = new Intent(HuodongDetailActivity.this, HuodongJoinlistActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
            startActivity(intent);
        //参加评选
        } else if (viewId == R.id.tv_huodongdetail_pingxuan) {
            Intent intent2 = new Intent(HuodongDetailActivity.this, HuodongJoinlistActivity.class);
            intent2.putExtra("activityId", activityId);
            intent2.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent2.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent2.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent2.putExtra("voteTimes", huodongDetail.getVoteTimes());
            startActivity(intent2);
        //投票
        } else if (viewId == R.id.tv_huodongdetail_vote) {
            // Opens the vote detail for this event's vote and its raffle id.
            TJVoteProviderImplWrap.getInstance().launchVoteDetail(HuodongDetailActivity.this, voteId, voteRaffleId, true);
        //直播
        } else if (viewId == R.id.tv_huodongdetail_live) {
            // The field can hold several comma-separated room ids, and only the first is opened.
            // For example, "12,34" opens room 12 as a normal live-room content.
            String[] split = liveRoomId.split(",");
            if (split != null && split.length > 0) {
                int id = Integer.parseInt(split[0]);
                BaseContent content = new BaseContent(id, 0, TypeContent.LIVEROOM.value(), TypeFlag.NORMAL
                        .getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content);
            }
        //摇奖
        } else if (viewId == R.id.tv_huodongdetail_jiang) {
            // raffleId wins when positive, otherwise relatedSignedRaffleId, otherwise 0. For
            // example, raffleId 0 and relatedSignedRaffleId 7 opens raffle 7 with the stored
            // raffleForm.
            int id;
            if (raffleId > 0) {
                id = raffleId;
            } else if (relatedSignedRaffleId > 0) {
                id = relatedSignedRaffleId;
            } else {
                id = 0;
            }
            if (User.isAlreadyLogined()) {
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(HuodongDetailActivity.this, raffleForm, id, 0, "", 3);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(HuodongDetailActivity.this);
            }
        // 活动规则
        } else if (viewId == R.id.tv_activity_rule) {
            // Passes the raw rule HTML to a separate full-screen rule page.
            final Intent ruleIntent = new Intent(HuodongDetailActivity.this, HuodongDetailRuleActivity.class);
            ruleIntent.putExtra("huodongRule", huodongDetail.getActivityDetail());
            startActivity(ruleIntent);
        // 播放视频
        } else if (viewId == R.id.iv_play_huodongdetail) {
            // Plays the first ad video under the event name. The icon is visible only when that
            // list is non-empty.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, huodongDetail.getActivityName(), adVideo.get(0).getUrl());
        }
    }

    /**
     * 登录后获取用户报名状态
     * isClick 是否是点击操作
     */
    private void getUserApplyStatus(final boolean isClick) {
        // Sends activityId and the memberId of the user cached by initData to getApplyStatus. The
        // reply fields then drive a decision tree, and only a click (isClick true) may start
        // another screen.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("activityId", activityId);
                paramsMap.put("memberId", user.getUserId());
                e.onNext(paramsMap);
                e.onComplete();
            }
        }).flatMap((paramsMap) -> BaseModel.instance().getApplyStatus(paramsMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!StringUtil.isEmpty(s)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = HuodongPaser.filterData(s);
                                // Reads isApply, count (works submitted), total (works allowed),
                                // timesOver and checkStatus into fields. goToUpwork reuses count.
                                isApply = jsonObject.getBoolean("isApply");
                                applyedWorkNum = jsonObject.getInt("count");
                                allowedWorkNum = jsonObject.getInt("total");
                                timesOver = jsonObject.getBoolean("timesOver");
                                checkStatus = jsonObject.getInt("checkStatus");

                                // A full quota ends the check before the review state is looked
                                // at, whether or not the user has signed up.
                                if (timesOver) {
                                    ToastUtils.showToast("名额已满");
                                    return;
                                }

                                // Signed-up users are sorted by checkStatus: 0 pending review, 1
                                // approved, 2 rejected. Any other value does nothing.
                                if (isApply) {
                                    // 待审核
                                    if (0 == checkStatus) {
                                        ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                                    } else if (1 == checkStatus) {
                                        // 审核通过
                                        if (!isSupportApply) {
                                            ToastUtils.showToast("您已经报过名了!");
                                        } else {
                                            // An approved user on a vote-supporting event sees the
                                            // button relabelled as work upload, even during a
                                            // silent check.
                                            buttonSignuphuodong.setText("上传作品");
                                            //作品
                                            if (isVoteValid) {
                                                // An allowed total of 0 means no limit. Otherwise
                                                // uploading is allowed while count is below total.
                                                // For example, 2 of 3 allows it, and 3 of 3 shows
                                                // the limit toast.
                                                if (allowedWorkNum == 0) {
                                                    if (isClick) {
                                                        goToUpwork();
                                                    }
                                                } else {
                                                    if (applyedWorkNum < allowedWorkNum) {
                                                        if (isClick) {
                                                            goToUpwork();
                                                        }
                                                    } else {
                                                        ToastUtils.showToast("您提交的作品已达到上限");
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showToast("参赛时间已经截止");
                                            }
                                        }
                                    } else if (2 == checkStatus) {
                                        //审核不通过
                                        ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                        // A rejected user always gets the toast. Only a click
                                        // reopens the sign-up screen with the sign-up raffle id.
                                        if (isClick) {
                                            // 投稿终端报名
                                            Intent intent = new Intent(HuodongDetailActivity
                                                    .this, HuodongSignUpActivity.class);
                                            intent.putExtra("signUpRaffleId", signUpRaffleId);
                                            intent.putExtra("activityId", activityId);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    //未报名
                                    if (isApplyValid) {
                                        //报名
                                        if (isClick) {
                                            // 投稿终端报名
                                            Intent intent = new Intent(HuodongDetailActivity
                                                    .this, HuodongSignUpActivity.class);
                                            intent.putExtra("signUpRaffleId", signUpRaffleId);
                                            intent.putExtra("activityId", activityId);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // Users who have not signed up can open the sign-up screen
                                        // on click while the apply window is open. Otherwise they
                                        // are told sign-up has closed.
                                        ToastUtils.showToast("报名时间已经截止");
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and no toast is shown.
                                e.printStackTrace();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or server failure of the status request shows a failure toast.
                        ToastUtils.showToast("获取用户活动报名状态失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 跳转到作品报名
     */
    private void goToUpwork() {
        // The upload screen receives the submitted count and the apply raffle id and times from
        // the detail.
        Intent uploadIntent = new Intent(HuodongDetailActivity.this, HuodongUploadWorkQiNiuActivity.class);
        uploadIntent.putExtra("activityId", activityId);
        uploadIntent.putExtra("applyedWorkNum", applyedWorkNum);
        uploadIntent.putExtra("applyRaffleId", applyRaffleId);
        uploadIntent.putExtra("applyRaffleTimes", applyRaffleTimes);
        startActivity(uploadIntent);
    }

    private void showShareDialog() {
        // The dialog is built once with four channels and reused on later taps. Its callbacks read
        // huodongDetail when they fire, so they use the detail current at that moment.
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The custom menu entry opens a share card built from the event name,
                    // description, "start—end" time range, cover and share URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean
                            (huodongDetail.getActivityName(), huodongDetail.getDescription(),
                                    huodongDetail.getStartTime() + "—" + huodongDetail.getEndTime(),
                                    huodongDetail.getPictureUrl(), huodongDetail.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                    // After a successful share, requests score credit for sharing this event.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, huodongDetail.getId(), huodongDetail.getActivityName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // This runs even when no detail has loaded. The null check below only stops the dialog
        // from being shown.
        setEnableAdvertisement(false);
        if (huodongDetail == null) {
            return;
        }
        // Shares the event name, description, cover image and share URL through the chosen
        // channel.
        dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(), huodongDetail
                .getPictureUrl(), huodongDetail.getShareUrl());
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

}
