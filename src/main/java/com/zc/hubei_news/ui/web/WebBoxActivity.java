/*
 * Shows a title and rich HTML text. initEventAndData reads both extras, enables JavaScript,
 * exposes this activity to the page as java, and loads the bundled page. When loading finishes,
 * the page's setBody script is called, which pulls the HTML through getBody; onClickVideo lets the
 * page open the video player. onDestroy removes the bridge and destroys the WebView before the
 * base teardown.
 */
package com.zc.hubei_news.ui.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 富文本页：标题加一段 HTML（广告正文、活动规则），由 assets 的 web_box.html 经 java.getBody() 取出显示。
 */
public class WebBoxActivity extends BaseActivityByDust {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "rich_text";
    public static final String web_box_uri = "file:///android_asset/web_box.html";

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.webview)
    private WebView web;

    /**
     * Read once from the intent; getBody turns null into an empty string for the page.
     */
    private String richText;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_box;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initEventAndData() {
        titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        richText = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(this, "java");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load, so setBody is called only once the page and its
                // script have loaded.
                view.loadUrl("javascript:setBody()");
            }
        });
        web.loadUrl(web_box_uri);
    }

    @JavascriptInterface
    public String getBody() {
        return richText == null ? "" : richText;
    }

    @JavascriptInterface
    public void onClickVideo(String url) {
        OpenHandler.openVideoPlayer(this, "", url);
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.destroy();
        }
        super.onDestroy();
    }
}
