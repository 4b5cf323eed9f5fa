/*
 * Shows an external link taken from the intent in a WebView with back and share buttons, and
 * passes the page's requests for file choosing, downloads and fullscreen video on to the platform.
 * initEventAndData reads the extras, configures the WebView and its clients, then loads the link.
 * The share dialog reuses the same link, name and summary. Every file pick goes out under one
 * request code, and onActivityResult hands the result to whichever pending callback (single URI or
 * URI array) the chrome client stored, then clears it. onDestroy wipes cookies and cache before
 * destroying the WebView.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.sina.weibo.sdk.web.WebActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.function.handler.ShareHandler;

import java.util.ArrayList;
import java.util.List;

public class HuodongWebLinkActivity extends JBaseActivity {
    /**
     * Request code shared by every file-chooser launch; onActivityResult matches on it to route
     * the pick back to the page.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * Log tag, taken from the simple name of the imported WebActivity class rather than from this
     * class.
     */
    public static final String TAG = WebActivity.class.getSimpleName();

    private WebSettings settings;
    private WebView web;

    /**
     * Page address from the externalLinkURL extra; it is loaded on start and also used as the
     * share target.
     */
    private String mLink;
    /**
     * Read from the isLinkShare extra, 0 when the extra is absent.
     */
    private int isLinkShare;
    private String mName;
    private String mSummary;
    /**
     * Fullscreen view supplied by the page, non-null only while one is shown; this lets
     * onShowCustomView refuse a second view and lets onHideCustomView ignore a hide when nothing
     * is shown.
     */
    private View mCustomView;
    /**
     * Callback paired with mCustomView; it is told when the fullscreen view is dismissed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Holds fullscreen video; set to the same view as flVideo.
     */
    private FrameLayout mLayout;
    private FrameLayout flVideo;
    private View mStatusBarView;
    /**
     * Created on the first share tap and reused after that; onActivityResult also forwards every
     * result to it.
     */
    private DialogShare dialogShare;
    /**
     * Pending single-URI callback from the openFileChooser overloads; cleared once a result or a
     * cancel is delivered.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending URI-array callback from onShowFileChooser; cleared the same way as uploadFile.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    @Override
    protected boolean hasStatusBar() {
        // Returns false so the base class adds no status bar; the layout's own status_bar_view is
        // passed to ImmersionBar instead.
        return false;
    }

    @Override
    protected void initEventAndData() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this).transparentStatusBar().statusBarView(mStatusBarView).init();
        flVideo = findViewById(R.id.fl_video);
        //全屏视频的容器
        mLayout = flVideo;
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });

        // Extras are read before the WebView is set up. mLink stays null if the extra is missing,
        // and loadData passes it on unchanged.
        mLink = getIntent().getStringExtra("externalLinkURL");
        isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
        mName = getIntent().getStringExtra("name");
        mSummary = getIntent().getStringExtra("summary");


        web = findViewById(R.id.webview);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());

        settings = web.getSettings();
        // JavaScript and DOM storage are enabled so script-driven pages work; pinch zoom is
        // allowed while the on-screen zoom buttons stay hidden.
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//显示放大缩小
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        // Wide viewport plus overview mode lets a page lay out at its declared width and then
        // scale to fit the screen.
        settings.setUseWideViewPort(true);//支持viewport属性
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);

        //其他细节操作
        settings.setUserAgentString(settings.getUserAgentString() + "FeiHongClient");
        settings.setDomStorageEnabled(true);//dom
        settings.setGeolocationEnabled(true); //启用地理定位
        // Mixed-content mode exists from API 21; compatibility mode lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Lets media in the page start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setBlockNetworkImage(false);

        // The chrome client is attached just before the first load; it handles file choosing and
        // fullscreen video.
        web.setWebChromeClient(new MyWebChromeClient());
        loadData();
    }

    /**
     * Accepts only non-empty URLs that begin with "http". An https URL already passes the first
     * test, so the URLs turned away are those with any other scheme, such as tel: or intent:.
     */
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.startsWith("http") || url.startsWith("https");
        }
    }

    /**
     * 打开文件选择器
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }


    /**
     * 分享内容
     */
    private void onClickShare() {
        // The dialog and its callback are built once; later taps only call showDialog again with
        // the current name, summary and link.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享成功");
                    // A successful share also reports the activity name through ShareHandler,
                    // using the activity's disposable container, with both numeric arguments set
                    // to 0.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, 0,
                            mName);
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(HuodongWebLinkActivity.this, "分享取消");
                }
            });
        }
        //分享网页
        dialogShare.showDialog(mName, mSummary, "", mLink);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result first goes to the share dialog's SSO handler, if a dialog exists, before
        // the file-chooser handling below.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILECHOOSER_RESULTCODE:
                    //方式一回调
                    if (uploadFile != null) {
                        // Example: a pick that returns content URI X gives uploadFile X, and a
                        // result Intent without data gives it null.
                        Uri result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    //方式二回调
                    if (uploadFiles != null) {
                        // This branch handles the same pick for the array callback.
                        Uri result = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        // A single pick is wrapped in a one-element array. If the result carries
                        // no URI, the callback receives null.
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        // Clearing each callback after use keeps a later result from reaching a
                        // page request that has already been answered.
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, both pending callbacks receive null whatever the request code, which
            // releases the page's file input so it can ask again.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }

    /**
     * 加载链接
     */
    private void loadData() {
        // Loads mLink directly, without the isAvaiableUrl check that later navigations go through.
        web.loadUrl(mLink);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: cookies are removed for the whole app, the clients are detached and
        // JavaScript is turned off so no further callbacks reach this activity, and then the cache
        // is cleared and the WebView destroyed, all before the base class runs.
        if (web != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }


    /**
     * Receives page-level events, stores the file-chooser callbacks, and hosts fullscreen video in
     * mLayout.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //获取网页标题
            Log.i(TAG, "onReceivedTitle " + title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);//获取网页加载进度，0<progress<100,newProgress=100时停止
        }

        /**
         * The three openFileChooser overloads share one path: each stores the single-URI callback
         * and opens the same chooser, ignoring acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        /**
         * Stores the array callback and returns true, which tells the WebView that a result will
         * arrive later through that callback.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + uploadFile.toString());
            uploadFiles = uploadFile;
            openFileChooseProcess();
            return true;
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            //如果一个视图已经存在，那么立刻终止
            if (mCustomView != null) {
                // A second fullscreen request while one is already shown is dismissed at once
                // through its own callback.
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The page's view is added to the video container, which is then made visible and
            // raised to the front of its parent.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //强制当前界面为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //在网页中点击视频的全屏按钮的时候，执行播放全屏视频
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when nothing is shown, so a hide without a matching show leaves the
            // layout untouched.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);

            // Any exception from the stored callback is swallowed, so the orientation reset below
            // still runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //Activity的竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Logs page start and finish, and allows navigation only to links that begin with http.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * 创建一个Animation对象，并未执行。

         AlphaAnimation()：表示要创建透明度渐变特效，参数意思别是透明度从1 变成0 ， 从0 变成1；
         setDuration()：方法设置特效执行的时间
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted " + url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            String title = view.getTitle();
            Log.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        //处理各种请求，只加载http/https链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates by itself: http-prefixed links
            // are loaded again in this view, and links with any other scheme are dropped.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Downloads are not saved here; the URL is handed to whichever app handles ACTION_VIEW for it.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any exception, such as no app being able to open the URI, is printed and otherwise
            // ignored.
            try {
                //从网页端获取下载链接并打开
                Uri uri = Uri.parse(url);
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
