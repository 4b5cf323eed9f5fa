/*
 * Bridge between a WebView page and native code: subclasses expose methods to the page, and
 * invokeJs builds a javascript: URL that calls a page function and loads it on the main thread.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 网页与原生的桥：子类加 @JavascriptInterface 方法供页面调用，invokeJs 调用页面的 js 函数
 */
public class JSTool {

    protected Activity activity;
    protected WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 调用页面函数 method(args...)，在主线程执行；字符串参数按 js 字符串转义，其余原样
     */
    public void invokeJs(String method, Object... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            Object arg = args[i];
            if (arg instanceof Number || arg instanceof Boolean) {
                sb.append(arg);
            } else {
                // Values that are not numbers or booleans are quoted as JSON strings, and null
                // becomes an empty string: invokeJs("f", 1, "a\"b", null) builds
                // javascript:f(1,"a\"b","").
                sb.append(JSONObject.quote(arg == null ? "" : arg.toString()));
            }
        }
        sb.append(')');
        final String script = sb.toString();
        if (webView == null) {
            return;
        }
        if (activity != null) {
            // loadUrl has to run on the UI thread; runOnUiThread runs the call at once when
            // already on that thread, while the View.post fallback always queues it.
            activity.runOnUiThread(() -> webView.loadUrl(script));
        } else {
            webView.post(() -> webView.loadUrl(script));
        }
    }
}
