/*
 * Hosts a web page in an X5 WebView opened from the intent's data URI and bridges page actions
 * back into native screens. initEventAndData configures the settings, installs the page and chrome
 * clients, exposes the activity to scripts under "video" and "java", then loads the link rewritten
 * by WebLinkUtils, or shows a toast and finishes when no URI came. File inputs go through
 * openFileChooseProcess, and onActivityResult delivers the picked URI to whichever stored callback
 * is pending, while fullscreen video is moved into a separate frame layout. Page scripts can open
 * the video player or start account cancellation, which asks for confirmation, calls the server
 * and on success clears stored login data. Back navigation walks the page history before closing,
 * and onDestroy clears cookies and cache before destroying the view.
 */
package com.zc.hubei_news.ui.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AccountCancelBean;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.utils.WebLinkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebActivity extends BaseActivityByDust {

    public static final String TAG = WebActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult by openFileChooseProcess and matched in
     * onActivityResult, which ties the picker's answer back to the pending upload callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;


    @ViewInject(R.id.webview)
    private WebView web;

    private WebSettings settings;

    @ViewInject(R.id.web_title)
    private TextView titleText;

    /**
     * Single-URI callback stored by the openFileChooser overloads; it is set to null after one
     * delivery so a page gets at most one answer per request.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Array callback stored by onShowFileChooser; like uploadFile it is cleared once answered.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    /**
     * Container for fullscreen content; mCustomView is non-null exactly while such content is
     * attached here, and mCustomViewCallback must be told when it is removed.
     */
    private FrameLayout mLayout;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Built lazily on the first share tap and reused afterwards.
     */
    private DialogShare dialogShare;

    /**
     * Share title and content come from intent extras and may be null; when present, the title
     * replaces the page title in the header.
     */
    private String mShareTitle;
    private String mShareContent;
    /**
     * The loaded link, kept for sharing; showShare does nothing while it is null.
     */
    private String mLink;
    /**
     * Last page title received, used as the share title and content fallback; it stays null when a
     * share title was supplied.
     */
    private String mWebTitle;
    private ImageView mBtnShare;


    @Override
    protected void initEventAndData() {

        mLayout = findViewById(R.id.fl_video);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // A missing extra yields null, and onReceivedTitle and showShare then fall back to the
        // page's own title.
        mShareTitle = getIntent().getStringExtra("shareTitle");
        mShareContent =getIntent().getStringExtra("shareContent");


        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        web.setWebViewClient(new MyWebViewClient());

        // Downloads are handed to an outside app rather than saved by the view.
        web.setDownloadListener(new WebViewDownloadListener());

        settings = web.getSettings();
        //使能javascript
        settings.setJavaScriptEnabled(true);

        // The same activity object is exposed twice, so page scripts may call setPath or
        // cancelUser through either name; only methods marked @JavascriptInterface are reachable.
        web.addJavascriptInterface(this, "video");
        web.addJavascriptInterface(this, "java");

        //设置可以支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        //设置webView推荐使用的窗口。
        settings.setUseWideViewPort(true);
        //设置webview加载的页面的模式。
        settings.setLoadWithOverviewMode(true);

        // DOM storage, app cache and database storage let pages keep local state between loads.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        // The media gesture setting is applied only from API 17 on, letting pages start video
        // playback without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        // The page address must arrive as the intent's data URI; extras alone never load anything.
        Uri uri = getIntent().getData();

        if (uri != null) {
            // The link is rewritten with user information before loading and stored in mLink so
            // the share dialog sends the same address.
            mLink = WebLinkUtils.setWebLinkWithUser(uri.toString());
            web.loadUrl(mLink);
            Log.e(TAG, "initEventAndData: " + mLink);
        } else {
            showToast("没有可供打开的链接");
            finish();
        }
    }

    /**
     * Script-callable: a null or empty path only shows a toast; otherwise the path is passed to
     * the video player with an empty string as the second argument.
     */
    @JavascriptInterface
    public void setPath(String page) {
        if (TextUtils.isEmpty(page)) {
            ToastUtils.showToast("没有视频地址");
            return;
        }
        OpenHandler.openVideoPlayer(this, "", page);
    }

    /**
     * True for any non-empty value starting with "http", which already covers https addresses;
     * "tel:123" or an empty string gives false.
     */
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("http") || url.startsWith("https");
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Fades the progress bar in over 300 ms at every page start, including pages loaded from
         * shouldOverrideUrlLoading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The fade-out starts, but visibility is set to GONE straight away rather than after
            // the 500 ms animation ends.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * An http(s) URL is loaded into this same view and then false is returned; a URL starting
         * with "alipays:" or "alipay" is sent to an outside app with ACTION_VIEW and true is
         * returned so the view does not try to load it; any other scheme simply returns false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAvaiableUrl(url))
                view.loadUrl(url);

            final Activity context = WebActivity.this;
            // 支付宝
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // startActivity throws when no installed app handles the scheme; the catch turns
                // that into a dialog whose positive button opens the install page in a browser.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }
            return false;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        /**
         * A share title from the intent always wins the header; only when it is empty does the
         * page title get shown and saved into mWebTitle.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
            if (!TextUtils.isEmpty(mShareTitle)) {
                titleText.setText(mShareTitle);
            } else if (titleText != null && title != null) {
                mWebTitle = title;
                titleText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and drives the bar directly.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The three openFileChooser overloads and onShowFileChooser match the different callback
         * forms the view may use; each stores its callback and opens the same picker.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile,
                                    String acceptType) {
            Log.i("test", "openFileChooser 1");
            WebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            WebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile,
                                    String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            WebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }


        /**
         * Returning true tells the view that this activity owns the callback and will answer it
         * later in onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + uploadFiles.toString());
            WebActivity.this.uploadFiles = uploadFiles;
            openFileChooseProcess();
            return true;
        }

        /**
         * If fullscreen content is already showing, the new view is refused at once through its
         * own callback, so at most one custom view sits in mLayout.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) { // 全屏播放按钮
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
            // Raises the container above the web view so the fullscreen content covers the page.
            mLayout.bringToFront();
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /**
         * Reverses onShowCustomView; the early return makes a repeated hide call do nothing, and
         * exceptions from the callback are swallowed so the orientation request still runs.
         */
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

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        WebActivity.this.startActivityForResult(
                Intent.createChooser(i, "选择文件"),
                FILECHOOSER_RESULTCODE);
    }

    class WebViewDownloadListener implements DownloadListener {

        /**
         * Only s is used: it is parsed and opened with ACTION_VIEW, the other arguments are
         * ignored, and a failure such as no app handling the URI is printed and otherwise dropped.
         */
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Uri uri = null;
            try {
                uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * The header back button mirrors the hardware back key: step back in page history when
     * possible, otherwise close the screen.
     */
    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        web.getUrl();
        web.getOriginalUrl();
        if (web != null && web.canGoBack()) {

            web.goBack();
        } else {
            finish();
        }
    }

    @Event(R.id.close)
    private void onClickClose(View view) {
        finish();
    }

    @Event(R.id.refresh)
    private void onClickRefresh(View view) {
        web.reload();
    }

    /**
     * The back key is always consumed here, so the default handling never runs for it; other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (web != null && web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CookieSyncManager.createInstance must run before getInstance, which throws otherwise; all
     * cookies in the app's platform cookie store are removed, not only this page's.
     */
    @Override
    protected void onDestroy() {
        if (web != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // Clients and script interfaces are detached and JavaScript turned off before destroy
            // so no page callbacks reach the closing activity; clearCache(true) also removes disk
            // files.
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("video");
            web.removeJavascriptInterface("java");
            web.removeJavascriptInterface("WebViewJavascriptBridge");
            web.getSettings().setJavaScriptEnabled(false);

            web.clearCache(true);

            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    /**
     * On RESULT_OK for the picker code, data.getData() goes to whichever callback is pending, the
     * array form receiving a one-element array or null; on RESULT_CANCELED both pending callbacks
     * get null regardless of request code, releasing the page's file input; any other result code
     * leaves them pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != this.uploadFile) {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != this.uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /** Set once the user confirms in the dialog below; any loaded page can call cancelUser. */
    private boolean cancelConfirmed;

    /**
     * Works in two passes: a call with cancelConfirmed false only posts the confirmation dialog to
     * the UI thread and returns; the positive button sets the flag and calls again, and that
     * second pass resets the flag before sending the request, so every later call needs a fresh
     * confirmation.
     */
    @JavascriptInterface
    public void cancelUser() {
        if (!cancelConfirmed) {
            runOnUiThread(() -> new AlertDialog.Builder(this).setMessage("注销后账号将无法恢复，确定注销吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        cancelConfirmed = true;
                        cancelUser();
                    }).setNegativeButton("取消", null).show());
            return;
        }
        cancelConfirmed = false;
        CompositeDisposable comPositeDisposable = getComPositeDisposable();
        // The token is read from preferences inside Observable.create, so the read waits for
        // subscription; flatMap then chains the account cancellation call after it, and the
        // subscription is held in the activity's composite disposable.
        comPositeDisposable.add(Observable.create((ObservableEmitter<String> e) -> {
            String token = SPUtils.getString(context, "user_access_token_xt_news_integration", "");
            e.onNext(token);
            e.onComplete();
        }).flatMap((ss) -> BaseModel.instance().accountCancel())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        AccountCancelBean accountCancelBean = new Gson().fromJson(s, AccountCancelBean.class);
                        if (accountCancelBean != null) {
                            // When suc equals 1 the user is logged out, the stored phone and both
                            // tokens are blanked, both user caches are cleared, a logged-out event
                            // is posted and the screen finishes; any other value changes nothing
                            // locally.
                            Integer suc = Integer.valueOf(accountCancelBean.getSuc());
                            if (suc == 1) {
                                User.logout(WebActivity.this, comPositeDisposable);
                                SPUtils.put(App.getInstance(), "user_phone_xt_news_integration", "");
                                SPUtils.put(App.getInstance(), "user_access_token_xt_news_integration", "");
                                SPUtils.put(App.getInstance(), "user_refresh_token_xt_news_integration", "");
                                User.getInstance().clearUserInfo();
                                //清除SharedUser中缓存的用户数据
                                new SharedUser(App.getInstance()).clearUserInfo();
                                //通知页面更新登录状态
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));

                                finish();

                            }
                            // The server message is shown in both outcomes, after finish() has
                            // been requested on success.
                            ToastUtils.showToast(accountCancelBean.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }


    /**
     * The dialog is created once with four share targets and reused on later taps; nothing is
     * shown until mLink has been set.
     */
    private void showShare() {
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareEnume) {
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(WebActivity.this.context, "分享成功");
                    // A successful share is reported through ShareHandler with 0, 0 and the share
                    // title, or a fixed default name when no title was given.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, 0,
                            TextUtils.isEmpty(mShareTitle) ? "新湘潭" : mShareTitle );
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(WebActivity.this.context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(WebActivity.this.context, "分享取消");
                }
            });

        }

        // Each empty extra falls back to mWebTitle; e.g. with no extras and a page titled "News",
        // both the title and the content are "News", followed by an empty string and mLink.
        if (mLink != null)
            dialogShare.showDialog(StringUtil.isEmpty(mShareTitle) ?  mWebTitle : mShareTitle, StringUtil.isEmpty(mShareContent) ? mWebTitle : mShareContent, "", mLink);
    }
}
