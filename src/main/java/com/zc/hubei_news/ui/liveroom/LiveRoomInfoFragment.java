/*
 * Shows a live room's rich-text description in a WebView loaded from a bundled white or black
 * template chosen by style. The template loads first. When it finishes, the stored text is handed
 * to the bridge, which calls the page's setBody so the page can read the text back through
 * getBody. Links clicked in the page open in a separate web screen instead of inside this view.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {

    @ViewInject(R.id.liveroom_info)
    private WebView web_info;

    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;

    private String liveroom_info;

    private WebSettings settings;


    public static final String web_box_uri = "file:///android_asset/web_box_white.html";
    private JSBridgeInterface bridge;
    public static final String web_box_uri_black = "file:///android_asset/web_box_black.html";

    private int style;

    private void setStyle(int style) {
        this.style = style;
    }

    public void setLiveroom_info(String liveroom_info) {
        this.liveroom_info = liveroom_info;
    }

    /**
     * Stores the text and style both in the arguments and directly in fields, so a new instance
     * has them before onCreate; onCreate reads the arguments back only when restoring from saved
     * state.
     */
    public static LiveRoomInfoFragment newInstance(String content, int style) {
        LiveRoomInfoFragment f = new LiveRoomInfoFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("style", style);
        f.setArguments(args);
        f.setLiveroom_info(content);
        f.setStyle(style);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (savedInstanceState != null && args != null) {
            liveroom_info = args.getString("content");
            style = args.getInt("style", style);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    private void init() {
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        // The bridge is added before loadUrl so the template sees it on its first load.
        bridge = new JSBridgeInterface(getLifecycleActivity(), web_info);
        web_info.addJavascriptInterface(bridge, "java");
        settings = web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Style 2 switches to the dark template, tints the container and gives the WebView
        // 20-pixel margins with weight 1; style 1 and every other value use the white template.
        switch (style) {
            case 1:
            default:
                web_info.loadUrl(web_box_uri);
                break;
            case 2:
                content_lin.setBackgroundColor(getLifecycleActivity().getResources().getColor(R.color.live_info_bg_color));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(20, 20, 20, 20);
                web_info.setLayoutParams(params);
                web_info.loadUrl(web_box_uri_black);
                break;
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

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            // The text is pushed only once the template has loaded, so the page's scripts have run
            // before setBody is invoked.
            bridge.setRichText(liveroom_info);
        }

        /**
         * Returns true for every URL, so the WebView itself never navigates; non-empty URLs open
         * through OpenHandler.openWeb, and empty ones are ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url))
                OpenHandler.openWeb(getLifecycleActivity(), url);
            return true;
        }


    }

    /**
     * getBody is the only method the page can call; setRichText is called from Java and stores the
     * text before triggering setBody, so the page reads the new value when it calls getBody.
     */
    class JSBridgeInterface extends JSTool {

        private String richText;

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

    }

    /**
     * Detaches the bridge so the page can no longer reach the fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_info != null)
            web_info.removeJavascriptInterface("java");
    }

}
