/*
 * Runs a lottery game (scratch, smash or wheel) drawn by a local HTML page in a WebView and backed
 * by server calls. initEventAndData reads the intent extras, sets up the WebView with a bridge
 * named java, and then loadGetDetail fetches the raffle record. For a logged-in user, simulated
 * mode sets one draw and goes straight to requestData; normal mode first asks loadDateTime for the
 * remaining draws. requestData picks the page by raffleForm, and the wheel form first fetches its
 * award list. When a page finishes loading, the raffleJson and jsonraffleResult fields go to the
 * bridge; a click in the page calls loadDate, whose result is pushed back through the bridge.
 */
package com.zc.hubei_news.ui.shake;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shake.dialog.DialogShowLookAwardActivity;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The same layout is also returned by getLayout.
 */
@ContentView(R.layout.activity_web_shake)
public class WebShakeActivity extends BaseActivityByDust {

    private static final String TAG = WebShakeActivity.class.getSimpleName();

    /**
     * Local asset pages chosen in requestData: raffleForm 2 loads gua, 4 loads za, and 3 loads
     * zhuan only after the award list arrives.
     */
    private static final String raffle_gua_uri = "file:///android_asset/raffle_gua.html";
    private static final String raffle_za_uri = "file:///android_asset/raffle_za.html";
    private static final String raffle_zhuan_uri = "file:///android_asset/raffle_zhuan.html";

    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @ViewInject(R.id.webview)
    private WebView web;

    /**
     * The page reaches this object under the name java; onPageFinished and loadDate push JSON
     * strings into it.
     */
    private JSBridgeInterface bridge;

    /**
     * raffleForm picks the page in requestData, and lotteyr_type 2 marks the simulated draw, as
     * the comment in loadGetDetail says.
     */
    private int raffleForm;
    private User user = null;
    private int drawRaffleId;//抽奖id
    private int countId;//内容id
    private String detail = "";
    private String title = "";

    private WebSettings settings;
    private Content mGetRaffleResult;
    /**
     * Remaining draws: set by loadDateTime from the server, forced to 1 in simulated mode, and
     * replaced after each draw in loadDate; it is also written out as surplusTimesBefore.
     */
    private int surplusTimes = 0;
    private Content mContentResult;
    private boolean suc = false;
    private List<Content> listRaffle;

    /**
     * raffleJson must be built before the page finishes loading, because onPageFinished hands both
     * strings to the bridge; jsonraffleResult stays empty until the first draw.
     */
    private String raffleJson = "";
    private String jsonraffleResult = "";
    private int lotteyr_type;


    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";
    public static final String EXTRA_RAFFLEFORM = "raffleform";
    public static final String EXTRA_IS_LIST = "islist";

    /**
     * findview must run before initview, which shows the title it read, and initWebView must run
     * before loadGetDetail, whose callbacks call web.loadUrl and use bridge.
     */
    @Override
    protected void initEventAndData() {
        findview();
        initview();
        initWebView();
        loadGetDetail();
        progressBarMiddle.setVisibility(View.GONE);
    }

    private void findview() {
        user = User.getInstance();
        // Defaults when extras are missing: id 0, type 1 for a normal draw, and form 0, for which
        // requestData loads no page.
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        // May be null when the extra is absent; initview checks it with isEmpty before showing it.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);
        raffleForm = getIntent().getIntExtra(EXTRA_RAFFLEFORM, 0);
    }

    private void initview() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Retry path: simulated mode (type 2) goes straight to requestData, while normal mode reruns
     * loadDateTime, which calls requestData itself on completion.
     */
    @Event(value = {R.id.base_iv_back, R.id.btn_reload}, type = View.OnClickListener.class)
    private void onClick(View view) {
        if (view == ivBack) {
            finish();
        } else if (view == reload) {
            if (lotteyr_type == 2) {
                requestData();
            } else {
                loadDateTime();
            }
        }

    }


    private void initWebView() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        //设置WebView支持JavaScript运行
        settings.setJavaScriptEnabled(true);
        //不允许缩放
        settings.setSupportZoom(false);
        //不启用内置缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //图片适合webview的大小
        settings.setLoadWithOverviewMode(true);
        //得到JS接口
        bridge = new JSBridgeInterface(this, web);
        // Scripts in the loaded page see the bridge as the global object java, and can call only
        // its methods annotated with @JavascriptInterface.
        web.addJavascriptInterface(bridge, "java");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bridge name is removed so no page script can reach this activity after it is
        // destroyed.
        if (web != null) {
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * 调用服务器抽奖，判断参与用户是否可以抽奖
     */
    private void loadDateTime() {
        // The reload button is hidden for the request and shown again only from onError.
        reload.setVisibility(View.GONE);
        try {
            user = User.getInstance();
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, ?>> emitter) -> {
                Map<String, Object> map = new HashMap<>();
                map.put("drawRaffleId", drawRaffleId);
                map.put("memberId", user.getUserId());
                // This count query always sends freeFlag 0 and does not send surplusTimes, unlike
                // loadDate.
                map.put("freeFlag", 0);
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((Map<String, ?> maps) -> BaseModel.instance().getDrawRaffleTimes((Map<String, Object>) maps))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = JsonParser.filterData(s);
                                // Example: surplusTimes 3 gives raffleJson
                                // {"surplusTimesBefore":3,"awardList":[]}, because
                                // getJSONZhuan(null) adds no awards; the server message is shown
                                // only when no draws remain.
                                surplusTimes = jsonObject.getInt("surplusTimes");
                                String message = jsonObject.getString("message");
                                raffleJson = getJSONZhuan(null);
                                if (surplusTimes == 0) {
                                    showToast(message);
                                }
                            } catch (JSONException e) {
                                // A parse failure keeps the earlier raffleJson, and onComplete
                                // still loads the page.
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
                            // The page is loaded only on successful completion; an error leaves
                            // the reload button visible instead.
                            requestData();
                        }
                    }));

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void requestData() {
        // Forms 2 and 4 load their page at once with the current raffleJson; any value other than
        // 2, 3 or 4 loads nothing.
        if (raffleForm == 2) {
            web.loadUrl(raffle_gua_uri);
        } else if (raffleForm == 4) {

            web.loadUrl(raffle_za_uri);
        } else if (raffleForm == 3) {
            reload.setVisibility(View.GONE);
            loadlistAward();
        }
    }

    //转盘使用的奖品列表
    private void loadlistAward() {
        try {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Integer> emitter) -> {
                emitter.onNext(drawRaffleId);
                emitter.onComplete();
            }).flatMap((Integer id) -> BaseModel.instance().listAwardByDrawRaffleId(id))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // The wheel needs the award list, so raffleJson is rebuilt with the
                            // awards and keeps the surplusTimes set earlier.
                            listRaffle = JsonParser.listAwardByDrawRaffleId(s);
                            raffleJson = getJSONZhuan(listRaffle);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            reload.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            // Loading after onNext ensures that onPageFinished passes the
                            // raffleJson that already holds the awards.
                            web.loadUrl(raffle_zhuan_uri);
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 调用服务器是否抽奖
     */
    private void loadDate(int freeFlag) {

        try {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("drawRaffleId", drawRaffleId);
                map.put("memberId", user.getUserId());
                map.put("surplusTimes", surplusTimes);
                map.put("freeFlag", freeFlag);
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((Map<String, Object> maps) -> BaseModel.instance().doDrawRaffle(maps))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            suc = JsonParser.isSuccess(s);
                            mContentResult = JsonParser.doDrawRaffle(s);
                            // Built first, so surplusTimesBefore is the count from before this draw
                            jsonraffleResult = getJSONResult(mContentResult);
                            // Updated only after getJSONResult so that the next draw sends, and
                            // reports as before, the count the server just returned.
                            surplusTimes = mContentResult.getSurplusTimes();
                            // Pushes the result into the open page without reloading it; the
                            // bridge also keeps it, so a later page load passes it again.
                            bridge.setContentResult(jsonraffleResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Example: surplusTimes 2 and a content with surplusTimes 1 give surplusTimesBefore 2,
     * surplusTimes 1, result, awardName and description, where empty details become "". It returns
     * null for a null content or on JSONException, and the bridge then skips setRaffleResult
     * because null counts as empty.
     */
    private String getJSONResult(Content content) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (content != null) {
                jsonObject.put("surplusTimesBefore", surplusTimes);
                jsonObject.put("surplusTimes", content.getSurplusTimes());
                jsonObject.put("result", content.getResult());
                jsonObject.put("awardName", content.getAwardName());
                if (!TextUtils.isEmpty(content.getDetails())) {
                    jsonObject.put("description", content.getDetails());
                } else {
                    jsonObject.put("description", "");
                }
                return jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each award becomes {resourceUrl, awardName, details} at its list index, so two awards give a
     * two-item awardList. A null or empty list gives an empty array, and surplusTimesBefore is
     * always added.
     */
    private String getJSONZhuan(List<Content> contents) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (contents != null && contents.size() > 0) {
                for (int i = 0; i < contents.size(); i++) {
                    Content content = contents.get(i);
                    JSONObject ob = new JSONObject();
                    ob.put("resourceUrl", content.getResourceUrl());
                    ob.put("awardName", content.getAwardName());
                    ob.put("details", content.getDetails());
                    jsonArray.put(i, ob);
                }
            }
            jsonObject.put("surplusTimesBefore", surplusTimes);
            jsonObject.put("awardList", jsonArray);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 调用服务器抽奖的数据解析
     */
    private void loadGetDetail() {
        try {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("id", drawRaffleId);
                if (countId != 0) {//如果内容id不为0则传
                    map.put("cId", countId);
                }
                if (user != null) {
                    map.put("memberId", user.getUserId());
                }
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((Map<String, Object> maps) -> BaseModel.instance().findOneDrawRaffleById(maps))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            mGetRaffleResult = JsonParser.getDrawRaffleItem(s);
                            // The server's title replaces the intent title, but the header is
                            // changed only when it is non-empty.
                            title = mGetRaffleResult.getTitle();
                            detail = mGetRaffleResult.getDetails();
                            if (!TextUtils.isEmpty(title)) {
                                tvTitle.setText(title);
                            }
                            // If the user is not logged in, no count query and no page load
                            // happen, so the WebView stays empty.
                            if (User.isAlreadyLogined()) {//已经登陆过
                                if (lotteyr_type == 2) {//模拟抽奖
                                    // Simulated mode grants exactly one draw and skips the server
                                    // count query.
                                    surplusTimes = 1;
                                    raffleJson = getJSONZhuan(null);
                                    requestData();
                                } else {//正常抽奖
                                    loadDateTime();
                                }
                            }

                            // The points toast is shown whether or not the user is logged in.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(s));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_shake;
    }

    /**
     * Holds the two strings the page reads through getRaffle and getRaffleResult; setRaffle and
     * setRaffleResult pass a JS function name to invokeJs only when their string is non-empty.
     */
    class JSBridgeInterface extends JSTool {
        private String mraffleJson = "";
        private String mjsonraffleResult = "";

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Called from onPageFinished on every page load with the activity's current strings, so
         * both pushes are repeated after a reload.
         */
        public void setContent(String raffleJson, String jsonraffleResult) {
            mraffleJson = raffleJson;
            mjsonraffleResult = jsonraffleResult;
            setRaffle();
            setRaffleResult();
        }

        public void setContentResult(String jsonraffleResult) {
            mjsonraffleResult = jsonraffleResult;
            setRaffleResult();
        }

        @JavascriptInterface
        public void onClickGetRaffleResult() {
            // Starts the draw asynchronously; the result comes back later through
            // setContentResult, not as a return value.
            loadDate(0);
        }

        public void setRaffle() {
            // Skips the push when no setup data exists yet, for example when getJSONZhuan returned
            // null.
            if (TextUtils.isEmpty(mraffleJson)) {
                return;
            }
            invokeJs("setRaffle");
        }

        public void setRaffleResult() {
            // Before the first draw jsonraffleResult is "", so a fresh page load gets no result
            // push.
            if (TextUtils.isEmpty(mjsonraffleResult)) {
                return;
            }
            invokeJs("setRaffleResult");
        }

        @JavascriptInterface
        public String getRaffle() {
            return mraffleJson;
        }

        @JavascriptInterface
        public String getRaffleResult() {
            return mjsonraffleResult;
        }

        @JavascriptInterface
        public void popRaffleResult() {
            // Opens the award dialog with no extras, so the dialog gets no data from this result.
            Intent intent = new Intent(WebShakeActivity.this, DialogShowLookAwardActivity.class);
            startActivity(intent);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Only logs the alert text; the default handling then decides the result.
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            // The top bar fades in over 300 ms here and fades out over 500 ms in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);

            String title = view.getTitle();
            LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
            // Every finished page load gets the latest setup and result strings; this is how the
            // asset page gets its data.
            bridge.setContent(raffleJson, jsonraffleResult);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any non-empty URL the page tries to open goes to OpenHandler.openWeb, and returning
            // true keeps this WebView on the current page, including for an empty URL.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(WebShakeActivity.this, url);
            }
            return true;
        }
    }
}
