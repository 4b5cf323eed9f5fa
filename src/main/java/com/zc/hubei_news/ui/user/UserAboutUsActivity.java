package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.JSTool;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.json.JSONException;

/**
 * 用户协议、关于我们WebView
 */
public class UserAboutUsActivity extends BaseActivityByDust implements View.OnClickListener {
    private LinearLayout mTop;
    private ImageView mBtnBack;
    private ImageView mBtnRefresh;
    private JTextView mWebTitle;
    private ImageView mBtnShare;
    private ImageView mBtnClose;
    private WebView mAboutWeb;
    private int mType;
    private String mUrl = "";
    /**
     * Kept as a field so the share toolbar button can reach it outside initData.
     */
    private JSBridgeInterface bridge;//定义JS需要调用的方法

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        mTop = findViewById(R.id.top);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnRefresh = findViewById(R.id.btn_refresh);
        mWebTitle = findViewById(R.id.web_title);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnClose = findViewById(R.id.btn_close);
        mAboutWeb = findViewById(R.id.about_web);
        // This is only a default title; initData replaces it according to the type extra.
        mWebTitle.setText("关于我们");
        mAboutWeb = findViewById(R.id.about_web);
        mBtnBack.setOnClickListener(this);
        mBtnRefresh.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    private void initData() {
        WebSettings webSettings = mAboutWeb.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        // 缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//允许存储DOM相关
        webSettings.setAppCacheEnabled(true);//开启缓存到本地
        // Appends a marker to the user agent so the page can tell it is running inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "PortalClient");//标识此时使用App

        mAboutWeb.loadUrl("https://app.portal.example/webapp/#/about_us");//将要加载的网页设置为页面默认起首页
        bridge = new JSBridgeInterface(this, mAboutWeb);//此处new一个JS交互类对象
        // Registered before the type-specific page loads, so that page can call the bridge methods
        // through the name java.
        mAboutWeb.addJavascriptInterface(bridge, "java");//与网页关联

        mAboutWeb.setWebChromeClient(new WebChromeClient());
        // A missing extra gives 0, which falls to the default. For example, type 3 shows the
        // privacy policy title and page, and any value outside 2 to 5 shows about us.
        mType = getIntent().getIntExtra("type", 0);
        switch (mType) {
            case 2:
                mWebTitle.setText("用户协议");
                mUrl = "https://app.portal.example/webapp/#/protocol";
                break;
            case 3:
                mWebTitle.setText("隐私政策");
                mUrl = "https://app.portal.example/webapp/#/private";
                break;
            case 4:
                mWebTitle.setText("版权声明");
                mUrl = "https://app.portal.example/webapp/#/copyright";
                break;
            case 5:
                mWebTitle.setText("第三方SDK目录");
                mUrl = "https://app.portal.example/webapp/#/sdk_list";
                break;
            default:
                mWebTitle.setText("关于我们");
                mUrl = "https://app.portal.example/webapp/#/about_us";
                break;
        }
        mAboutWeb.setWebViewClient(new MyWebViewClient());
        mAboutWeb.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the interface on destroy stops further page script calls into this activity.
        if (mAboutWeb != null)
            mAboutWeb.removeJavascriptInterface("java");
    }

    /**
     * Public methods carrying the JavascriptInterface annotation can be called from page script.
     * The no-argument setShareInfo lacks it, so only app code can call that one.
     */
    class JSBridgeInterface extends JSTool {
        public JSBridgeInterface(UserAboutUsActivity baseActivity, WebView webView) {
            super(baseActivity, webView);
        }

        @JavascriptInterface
        public void toProtocol() {
            // Each of these methods opens a fresh copy of this screen with a type that selects the
            // target page, and the current screen stays on the back stack.
            UserAboutUsActivity.this.startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 2));
        }

        @JavascriptInterface
        public void toPrivate() {
            UserAboutUsActivity.this.startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 3));
        }

        @JavascriptInterface
        public void toCopyright() {
            UserAboutUsActivity.this.startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 4));
        }

        /**
         * 打开分享弹框
         */
        @JavascriptInterface
        public void setShareInfo(String info) {
            // Expects a JSON string with title, info, shareUrl and imageUrl, and info becomes the
            // content's subtitle. If parsing throws JSONException, the trace is printed and no
            // dialog opens.
            try {
                JSONObject jsonObject = new JSONObject(info);

                String title = jsonObject.getString("title");
                String info1 = jsonObject.getString("info");
                String shareUrl = jsonObject.getString("shareUrl");
                String imageUrl = jsonObject.getString("imageUrl");

                Content content = new Content();
                content.setShareUrl(shareUrl);
                content.setTitle(title);
                content.setSubtitle(info1);
                content.setImgUrl(imageUrl);
                OpenHandler.openShareDialog(UserAboutUsActivity.this.context, content, 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 调用JS弹框设置分享内容
         */
        public void setShareInfo() {
            // Hands the share request to the page by name through JSTool; this method opens no
            // dialog itself.
            this.invokeJs("setShareInfo");
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在该方法中重新定义跳转
            if (isAvailableUrl(url)) {
                // http and https links are loaded into this same view.
                view.loadUrl(url);
            }
            final Activity context = UserAboutUsActivity.this;
            // 如果 url 的协议 = 支付宝的协议
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // Launching the url as a view intent hands it to whichever app claims the scheme.
                // If no app can take it, the exception leads to a dialog that offers the install
                // page.
                try {
                    //跳转到支付宝
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    //未检测到支付宝客户端，弹框提示下载
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                // Returning true for these schemes keeps the web view from trying to load them
                // itself.
                return true;
            }
            // Returning false lets the web view handle every other url itself.
            return false;
        }
    }

    //判断字符串是否为http/https开头
    private boolean isAvailableUrl(String url) {
        // Null or empty gives false; a url passes on the "http" prefix alone, which https also
        // satisfies.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Unlike the hardware back key, this button only steps back in page history and
                // never closes the screen.
                mAboutWeb.goBack();
                break;
            case R.id.btn_refresh:
                mAboutWeb.reload();
                break;
            case R.id.btn_share:
                bridge.setShareInfo();
                break;
            case R.id.btn_close:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in both cases, so the system's default back handling never runs
        // for it. For example, after following one link, the first press returns to the earlier
        // page and the second press finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAboutWeb != null && mAboutWeb.canGoBack()) {//返回键退回
                mAboutWeb.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_aboutus;
    }
}
