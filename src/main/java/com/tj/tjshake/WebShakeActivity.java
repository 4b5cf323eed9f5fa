/*
 * Hosts a WebView that shows one of three bundled HTML raffle pages and runs draws through a
 * JavaScript bridge named java. After the intent extras are read and the views and WebView are set
 * up, loadGetDetail fetches the raffle. For a logged-in user it either assumes one draw
 * (lotteyr_type 2) or asks loadDateTime for the remaining count, and then calls requestData to
 * load the page. For the raffle_zhuan form, requestData first fetches the award list. The network
 * callbacks write surplusTimes, raffleJson and jsonraffleResult, and onPageFinished hands the last
 * two to the bridge, which the page reads back. A click in the page calls loadDate, whose result
 * is pushed to the page straight away.
 */
package com.tj.tjshake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.dialog.DialogShowLookAwardActivity;
import com.tj.tjshake.http.ShakeParse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class WebShakeActivity extends JBaseActivity {

    /**
     * requestData picks one of these asset pages by raffleForm: 2 for raffle_gua, 4 for raffle_za
     * and 3 for raffle_zhuan; only raffle_zhuan waits for the award list before it loads.
     */
    private static final String raffle_gua_uri = "file:///android_asset/raffle_gua.html";
    private static final String raffle_za_uri = "file:///android_asset/raffle_za.html";
    private static final String raffle_zhuan_uri = "file:///android_asset/raffle_zhuan.html";

    /**
     * 抽奖id
     */
    public static final String EXTRA_ID = "id";

    /**
     * Optional extra that defaults to 0; loadGetDetail sends it as cId only when it is nonzero.
     */
    public static final String EXTRA_COUNTID = "countID";

    /**
     * 标题
     */
    public static final String EXTRA_TITLE = "title";

    /**
     * 规则说明
     */
    public static final String EXTRA_DTEAIl = "detail";

    /**
     * 是否查看列表
     */
    public static final String EXTRA_IS_LIST = "islist";

    /**
     * 抽奖类型
     */
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";

    /**
     * 抽奖形式
     */
    public static final String EXTRA_RAFFLEFORM = "raffleform";

    private User user = null;

    /**
     * Defaults to 0 when the extra is missing; it is sent as the raffle id in every request this
     * class makes.
     */
    private int drawRaffleId;

    private int countId;
    private String detail = "";
    private String title = "";
    /**
     * Defaults to 1. The value 2 skips the remaining-times request, both after the detail load and
     * on reload, and sets the remaining count to one.
     */
    private int lotteyr_type;
    /**
     * Any value other than 2, 3 or 4, the default 0 included, makes requestData load no page.
     */
    private int raffleForm;
    /**
     * Remaining draw count, written by loadDateTime, by loadGetDetail for type 2 and by each draw
     * result. It is read as surplusTimesBefore in both JSON payloads and is sent with every draw
     * request.
     */
    private int surplusTimes = 0;
    /**
     * Holds the success flag of the latest draw response.
     */
    private boolean suc = false;
    /**
     * Setup payload built by getJSONZhuan; onPageFinished passes it to the bridge.
     */
    private String raffleJson = "";
    /**
     * JSON of the latest draw, or null when there was no parsed result to build it from. It stays
     * empty before the first draw, so the bridge skips pushing it.
     */
    private String jsonraffleResult = "";

    private DrawRaffle mGetRaffleResult;
    private DrawRaffle mContentResult;

    /**
     * Awards parsed by the second request in loadlistAward, kept only for building raffleJson.
     */
    private List<DrawRaffle> listRaffle;
    /**
     * webview
     */
    private WebView web;

    /**
     * web配置
     */
    private WebSettings settings;

    /**
     * 最上面进度条
     */
    private ProgressBar progressBar;


    /**
     * 中间进度条
     */
    private ProgressBar progressBarMiddle;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 重新加载
     */
    private TextView reload;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_web_shake;
    }

    @Override
    protected void initEventAndData() {
        // The order is needed: findview fills the ids the requests use, initView binds the views
        // the callbacks touch, and initWebView creates the bridge that loadDate and onPageFinished
        // dereference, all before loadGetDetail starts the request chain.
        findview();
        initView();
        initWebView();
        loadGetDetail();
    }

    private RelativeLayout mStatusBarView;

    /**
     * titleView is bound here rather than in initView, and requestData writes the page title into
     * it.
     */
    @Override
    protected void initStatusBar() {
        mStatusBarView = (RelativeLayout) findViewById(R.id.headerview);
        titleView = (TextView) findViewById(R.id.title);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    private void findview() {
        user = User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        // Title and detail are null when their extras are absent; loadGetDetail overwrites both
        // from the server.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);

        raffleForm = getIntent().getIntExtra(EXTRA_RAFFLEFORM, 0);

    }

    private void initView() {
        web = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_top);
        progressBarMiddle = (ProgressBar) findViewById(R.id.progress_bar_middle);
        reload = (TextView) findViewById(R.id.btn_reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same branch as the detail load: type 2 goes straight to loading the
                // page, while any other type asks for the remaining count again, whose onComplete
                // then calls requestData.
                if (lotteyr_type == 2) {
                    requestData();
                } else {
                    loadDateTime();
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().launchMyLotteryRecord(WebShakeActivity.this);
            }
        });
    }


    private void initWebView() {
        // Together with wide viewport and overview mode, this fits the bundled page to the screen
        // with zoom turned off.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);// 设置是否可以缩放
        settings.setBuiltInZoomControls(false);  // 设置是否出现缩放工具
        settings.setDisplayZoomControls(false);// 是否显示缩放按钮
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放

        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // The bridge is kept in a field because loadDate and MyWebViewClient push data through it
        // after the page loads.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");

    }

    private JSBridgeInterface bridge;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Unregisters the bridge name so a WebView that is still alive no longer exposes the
            // activity's methods.
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * Shows the middle spinner and asks for the remaining draws with freeFlag 0. On success the
     * count is stored and raffleJson is rebuilt with no awards. onComplete then calls requestData,
     * so the page loads even when the count is zero. On error the reload button is shown and
     * requestData does not run, because RxJava never follows onError with onComplete.
     */
    private void loadDateTime() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        try {
            // Refreshes the user field, because the subscribe block below reads it when it builds
            // the map.
            this.user = User.getInstance();
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    //查看剩余抽奖次数接口
                    map.put("drawRaffleId", drawRaffleId);
                    map.put("memberId", user.getUserId());
                    map.put("freeFlag", 0);
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().getDrawRaffleTimes(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    try {
                        JSONObject data = BaseJsonParser.filterData(response);
                        surplusTimes = data.getInt("surplusTimes");
                        String msg = data.getString("message");

                        // Uses an empty award list so the page gets the new count; for the
                        // raffle_zhuan form, loadlistAward later replaces this payload with one
                        // that lists the awards.
                        raffleJson = getJSONZhuan(null);
                        // A zero count only shows the server message; the page still loads
                        // afterwards.
                        if (surplusTimes == 0) {
                            ToastUtils.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    reload.setVisibility(View.VISIBLE);
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    progressBarMiddle.setVisibility(View.GONE);
                    requestData();
                }

            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestData() {
        //加载webview
        if (raffleForm == 2) {
            titleView.setText("刮刮乐");
            web.loadUrl(raffle_gua_uri);
        } else if (raffleForm == 4) {
            titleView.setText("砸金蛋");
            web.loadUrl(raffle_za_uri);
        } else if (raffleForm == 3) {
            titleView.setText("大转盘");
            // The raffle_zhuan form keeps the spinner up until loadlistAward has the award list
            // and starts the page load.
            progressBarMiddle.setVisibility(View.VISIBLE);
            reload.setVisibility(View.GONE);
            loadlistAward();
        }
    }

    private void loadlistAward() {
        try {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    e.onNext(drawRaffleId);
                    e.onComplete();
                }
            }).flatMap(new Function<Integer, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Integer integer) throws Exception {
                    return BaseModel.instance().listAwardByDrawRaffleId(integer);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String response) {
                    super.onNext(response);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));

            //查询奖品列表
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    e.onNext(drawRaffleId);
                    e.onComplete();
                }
            }).flatMap(new Function<Integer, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Integer integer) throws Exception {
                    return BaseModel.instance().listAwardByDrawRaffleId(integer);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    // getJSONZhuan reads surplusTimes at this point, so the count from the earlier
                    // remaining-times request, or 1 for type 2, goes into the payload.
                    listRaffle = ShakeParse.listAwardByDrawRaffleId(response);
                    raffleJson = getJSONZhuan(listRaffle);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On error onComplete does not run, so the page is never loaded and the reload
                    // button is the only way to retry.
                    reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    // Loading the page only after the list arrives means onPageFinished pushes the
                    // payload that includes the awards.
                    web.loadUrl(raffle_zhuan_uri);
                    progressBarMiddle.setVisibility(View.GONE);
                }

            }));


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one draw with the raffle id, the member id, the current surplusTimes and the given
     * freeFlag; the bridge click is the only caller and passes 0.
     */
    private void loadDate(final int freeFlag) {
        try {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("drawRaffleId", drawRaffleId);
                    map.put("memberId", user.getUserId());
                    map.put("surplusTimes", surplusTimes);
                    map.put("freeFlag", freeFlag);
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().doDrawRaffle(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    Result result = BaseJsonParser.getResult(response);
                    // The success flag is taken from the generic result wrapper, apart from the
                    // parse of the draw fields below.
                    suc = result.isSuccess();
                    mContentResult = ShakeParse.doDrawRaffle(response);
                    // Built first, so surplusTimesBefore is the count from before this draw
                    jsonraffleResult = getJSONResult(mContentResult);
                    surplusTimes = mContentResult.getSurplusTimes();
                    // The page is already loaded here, so the result goes out at once rather than
                    // waiting for onPageFinished; the bridge skips the push when the JSON is null
                    // or empty.
                    bridge.setContentResult(jsonraffleResult);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }

                @Override
                public void onComplete() {
                    // Hides the middle spinner; loadDate itself does not show it.
                    progressBarMiddle.setVisibility(View.GONE);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the draw payload. For example, with surplusTimes 3 and a response count of 2 it gives
     * surplusTimesBefore 3 and surplusTimes 2, plus result, awardName and description. It returns
     * null for a null draw or on a JSONException.
     */
    private String getJSONResult(DrawRaffle drawRaffle) {
        JSONObject result;
        try {
            result = new JSONObject();
            if (drawRaffle != null) {
                result.put("surplusTimesBefore", surplusTimes);
                result.put("surplusTimes", drawRaffle.getSurplusTimes());
                result.put("result", drawRaffle.getResult());
                result.put("awardName", drawRaffle.getAwardName());
                // Empty or null details become an empty string, so the description key is always
                // present in a built payload.
                if (!TextUtils.isEmpty(drawRaffle.getDetails())) {
                    result.put("description", drawRaffle.getDetails());
                } else {
                    result.put("description", "");
                }
                return result.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the setup payload. A list of two awards gives an awardList with entries 0 and 1, each
     * holding resourceUrl, awardName and details. A null or empty list gives an empty awardList,
     * and surplusTimesBefore is always the field's value at call time.
     */
    private String getJSONZhuan(List<DrawRaffle> list) {
        JSONObject content;
        try {
            content = new JSONObject();
            JSONArray mcontent = new JSONArray();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DrawRaffle drawRaffle = list.get(i);
                    JSONObject obj = new JSONObject();
                    obj.put("resourceUrl", drawRaffle.getResourceUrl());
                    obj.put("awardName", drawRaffle.getAwardName());
                    obj.put("details", drawRaffle.getDetails());
                    // Writes by index, so the array order matches the list order.
                    mcontent.put(i, obj);
                }
            }
            content.put("surplusTimesBefore", surplusTimes);
            content.put("awardList", mcontent);
            return content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 详情
     */
    private void loadGetDetail() {
        // Fetches the raffle detail with the id, the optional cId and the memberId when a user
        // instance exists. The parsed title and detail replace the intent values, and a logged-in
        // user then moves on to loading the page.
        try {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    User o = User.getInstance();
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("id", drawRaffleId);
                    if (countId != 0) {
                        params.put("cId", countId);
                    }
                    if (o != null) {
                        params.put("memberId", o.getUserId());
                    }
                    e.onNext(params);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().findOneDrawRaffleById(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    mGetRaffleResult = ShakeParse.getDrawRaffleItem(response);
                    title = mGetRaffleResult.getTitle();
                    detail = mGetRaffleResult.getDetails();

                    //判断 如果登录  就 loaddate
                    if (User.isAlreadyLogined()) {
                        if (lotteyr_type == 2) {
                            // Type 2 does not ask the server and assumes exactly one draw is left
                            // before building the empty-award payload.
                            surplusTimes = 1;
                            raffleJson = getJSONZhuan(null);
                            requestData();
                        } else {
                            loadDateTime();
                        }
                    }
                    // Shown after every successful detail response, whether or not a user is
                    // logged in, with the points value read from the same response.
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjshake_look_content), BaseJsonParser.getPoints(response));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fading top progress bar while a page loads, and pushes the stored payloads to the
     * page once loading finishes.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            mAlphaAnimation.setDuration(300);
            progressBar.startAnimation(mAlphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any non-empty URL the page tries to open goes to the app provider's web handler
            // instead.
            if (!TextUtils.isEmpty(url)) {
                TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, url);
            }

            // Returning true stops the WebView from loading that URL itself, so it stays on the
            // raffle page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAlphaAnimation.setDuration(500);
            progressBar.startAnimation(mAlphaAnimation);
            progressBar.setVisibility(View.GONE);
            view.getTitle();

            super.onPageFinished(view, url);
            // Runs after every page finish; the bridge skips empty payloads, so before any draw
            // only setRaffle is pushed.
            bridge.setContent(raffleJson, jsonraffleResult);
        }
    }

    /**
     * Every override only calls the superclass, so the default title, progress and alert handling
     * is kept.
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

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

    }

    /**
     * Keeps its own copies of the two payloads; the page pulls them through getRaffle and
     * getRaffleResult after the bridge passes the names setRaffle and setRaffleResult to invokeJs.
     */
    class JSBridgeInterface extends JSTool {

        /**
         * Setup payload as last given by setContent; the page reads it through getRaffle.
         */
        private String mraffleJson = "";

        /**
         * Draw payload as last given by setContent or setContentResult; the page reads it through
         * getRaffleResult.
         */
        private String mjsonraffleResult = "";


        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        /**
         * Stores both payloads before signalling, so the page functions can read the new values
         * right away.
         */
        public void setContent(String list, String result) {
            this.mraffleJson = list;
            this.mjsonraffleResult = result;
            setRaffle();
            setRaffleResult();
        }

        /**
         * Replaces only the draw result, leaving the award payload as it was.
         */
        public void setContentResult(String result) {
            this.mjsonraffleResult = result;
            setRaffleResult();
        }


        /**
         * 点击  获取抽奖结果
         */
        @JavascriptInterface
        public void onClickGetRaffleResult() {
            // The page's draw button ends up here, and each call sends one draw request through
            // loadDate.
            loadDate(0);
        }


        public void setRaffle() {
            // TextUtils.isEmpty covers null too, so a null payload from the JSON builders is never
            // signalled.
            if (TextUtils.isEmpty(mraffleJson)) {
                return;
            }
            invokeJs("setRaffle");
        }

        public void setRaffleResult() {
            if (TextUtils.isEmpty(mjsonraffleResult)) {
                return;
            }
            invokeJs("setRaffleResult");
        }

        @JavascriptInterface
        public String getRaffle() {
            // Returns the last stored value, which is empty until setContent has run.
            return mraffleJson;
        }

        @JavascriptInterface
        public String getRaffleResult() {
            return mjsonraffleResult;
        }

        @JavascriptInterface
        public void popRaffleResult() {
            // Opens the award dialog with no extras, so it gets no draw data from this screen.
            Intent intent = new Intent(WebShakeActivity.this, DialogShowLookAwardActivity.class);
            startActivity(intent);
        }

    }

}
