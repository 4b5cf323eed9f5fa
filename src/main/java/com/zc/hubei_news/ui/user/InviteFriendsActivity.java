/*
 * Hosts an invite web page in a WebView and lets that page ask the app to share an invite link.
 * initEventAndData runs findview, initview, initWebView and loadDetail in that order. findview
 * derives the page address and a JSON blob from the current user, initWebView installs the clients
 * and the "java" bridge, and loadDetail loads the page. Each time a page finishes loading,
 * MyWebViewClient passes the blob to the bridge. The page can read it back through getAppData and
 * answer by calling onClickShare with a target name.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InviteFriendsActivity extends BaseActivityByDust
{
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;
    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView ivBack;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    private static final String TAG = InviteFriendsActivity.class.getSimpleName();

    private WebSettings settings;
    private String embedURL = "";
    private String shareURL = "";
    private User user = null;
    private String jsonAppData = "";
    private String appName = "";

    private JSBridgeInterface bridge;


    /**
     * The order matters: loadDetail loads embedURL, which findview sets, into a WebView that
     * initWebView must already have set up with the bridge.
     */
    @Override
    protected void initEventAndData() {
        findview();
        initview();
        initWebView();
        loadDetail();
    }

    private void findview() {

        user = User.getInstance();
        Log.e("fsdafdsafdsa",String.valueOf(user.getCity()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getPhotoUrl()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getShareUlr()));
        Log.e("fsdafdsafdsa",String.valueOf(user.getUsername()));
        // appName is read before getJSONResult is called, because the blob copies it.
        appName = getResources().getString(R.string.app_name);

        if(user != null){
            jsonAppData = getJSONResult(user);
            shareURL = user.getShareUlr();
            // The page address is the share link with its index_share.html segment swapped, so
            // h/index_share.html?x=1 becomes h//invite/invite_app.html?x=1. Anything after the
            // matched segment, such as a query, is kept.
            embedURL = shareURL.replace("index_share.html","/invite/invite_app.html");
        }
    }

    private void initview() {
        tvTitle.setText("\u9080\u8bf7\u597d\u53cb");
        ivBack.setVisibility(View.VISIBLE);
    }
    @Event(value = {R.id.userHeaderBackIcon}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // finish only runs when the clicked view is the back icon itself.
        if (view == ivBack){
            finish();
        }
    }

    private void initWebView() {
        web.setInitialScale(100);

        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // JavaScript must be on both for the page to run and for it to reach the bridge registered
        // below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode fits the page width to the screen at load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        bridge = new JSBridgeInterface(this,web);
        // The page sees the bridge under the name java. Of its methods, only onClickShare and
        // getAppData carry @JavascriptInterface, so those are the ones it can call.
        web.addJavascriptInterface(bridge, "java");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the "java" name registered in initWebView, so the WebView stops exposing
        // the bridge once the screen is gone.
        if (web != null)
            web.removeJavascriptInterface("java");
    }

    /**
     * Hides the reload button and the middle spinner, then loads embedURL. Load progress is shown
     * by the top bar through MyWebViewClient instead.
     */
    private void loadDetail(){
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        progressBarMiddle.setVisibility(View.GONE);
        web.loadUrl(embedURL);

    }

    /**
     * Builds the blob the page reads through getAppData: memberId as a string, appName, and the
     * fixed targets "weixin,qq,friends", which match three of the names onClickShare handles.
     * Returns null for a null user or when a put throws.
     */
    public String getJSONResult(User user){
        JSONObject content = new JSONObject();
        try {
            if(user != null){
                content.put("memberId", "" + user.getUserId());
                content.put("appName", appName);
                content.put("shareTarget","weixin,qq,friends");
                return content.toString();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }


    // Bridge exposed to the page's JavaScript as "java"
    class JSBridgeInterface extends JSTool{

        /**
         * Holds the JSON last passed to setContent. It stays empty until the first page finishes
         * loading, so getAppData returns an empty string before then.
         */
        private String mjsonAppData = "";

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Stores the app data and hands it to the page.
         * @param appData
         */
        public void setContent(String appData){
            mjsonAppData = appData;
            setAppData();
        }

        @JavascriptInterface
        public void onClickShare(String shareType,String url){
            // The page passes a target name and a URL-encoded link. The link is decoded and
            // wrapped in a Content with a fixed title prefixed by the user's name and a fixed
            // subtitle. If decoding throws, the Content is left without title, subtitle or link,
            // and the chosen share still runs.
            Content content = new Content();
            String username = user.getUsername();
            try {
                url = URLDecoder.decode(url, "UTF-8");
                content.setTitle(username+"\u9080\u8bf7\u60a8\u4e0b\u8f7d\u65b0\u6e58\u6f6d");
                content.setSubtitle("\u4e0b\u8f7d\u65b0\u6e58\u6f6d\uff0c\u4e86\u89e3\u66f4\u591a\u7cbe\u5f69\u8d44\u8baf");
                content.setShareUrl(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // weixin, qq and friends each open a ShareDialogFragment for that target. "sina" and
            // any other name do nothing.
            if ("weixin".equals(shareType)){
                new ShareDialogFragment(getComPositeDisposable(),context, content).onShareToWeiXin();
            }else if ("qq".equals(shareType)){
                new ShareDialogFragment(getComPositeDisposable(),context, content).onShareToQQ();
            }else if ("sina".equals(shareType)){
            }else if ("friends".equals(shareType)){
                new ShareDialogFragment(getComPositeDisposable(),context, content).onShareToPengyouquan();
            }
        }


        public void setAppData(){
            // An empty or null blob is never announced to the page. Otherwise JSTool's invokeJs is
            // given the name setAppData.
            if (TextUtils.isEmpty(mjsonAppData))return;
            invokeJs("setAppData");
        }


        @JavascriptInterface
        public String getAppData(){
            return  mjsonAppData;

        }
    }

    /**
     * Only logs received titles and alerts. Both calls still defer to the default handling.
     */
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
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // Fades the top bar in over 300 ms when a load starts.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Fades the top bar out over 500 ms and hides it when the load ends.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            String js = view.getTitle();
            LogUtil.i(TAG, "onPageFinished title: "+js+" url:" + url);
            super.onPageFinished(view, url);
            // The blob is pushed after every finished page, not only the first one, so the page
            // receives it again on each reload.
            bridge.setContent(jsonAppData);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from navigating. Each non-empty link is opened
            // through OpenHandler.openWeb instead of replacing the invite page, and empty URLs are
            // dropped.
            if (!TextUtils.isEmpty(url)){
                OpenHandler.openWeb(InviteFriendsActivity.this,url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate cannot be verified
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }

}
