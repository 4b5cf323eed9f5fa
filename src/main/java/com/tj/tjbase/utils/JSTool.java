/*
 * Builds a JavaScript call expression from a function name and arguments, then runs it in the held
 * WebView on the UI thread. invokeJs and invokeJsInt only format the arguments. Both hand the
 * finished script to evaluate, which handles threading and the missing-WebView case. The activity
 * and WebView are fixed at construction and shared by every call.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 网页 JS 交互基类：子类声明 @JavascriptInterface 方法，invokeJs 调用页面函数
 */
public class JSTool {

    /**
     * When non-null, its runOnUiThread is used to reach the main thread; when null, evaluate falls
     * back to posting on the WebView.
     */
    private final Activity jsActivity;
    private final WebView jsWebView;

    public JSTool(Activity activity, WebView webView) {
        this.jsActivity = activity;
        this.jsWebView = webView;
    }

    /**
     * 调用页面函数，字符串参数加引号，其余按原样
     */
    public void invokeJs(String method, Object... params) {
        // Example: invokeJs("show", "a\"b", 3, null) builds show("a\"b",3,null); JSONObject.quote
        // wraps and escapes strings so they become valid JS string literals.
        StringBuilder args = new StringBuilder();
        // A null varargs array gives an empty argument list, so the script is just method().
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) args.append(",");
                Object p = params[i];
                if (p == null) {
                    args.append("null");
                } else if (p instanceof Number || p instanceof Boolean) {
                    args.append(p);
                } else {
                    args.append(JSONObject.quote(p.toString()));
                }
            }
        }
        evaluate(method + "(" + args + ")");
    }

    /**
     * 以整数参数调用页面函数
     */
    public void invokeJsInt(String method, int... params) {
        StringBuilder args = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) args.append(",");
            args.append(params[i]);
        }
        evaluate(method + "(" + args + ")");
    }

    /**
     * Drops the script silently when no WebView was given; the null callback means the page's
     * return value is ignored.
     */
    private void evaluate(final String script) {
        if (jsWebView == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                jsWebView.evaluateJavascript(script, null);
            }
        };
        // runOnUiThread runs at once when already on the UI thread, while View.post always queues.
        if (jsActivity != null) {
            jsActivity.runOnUiThread(runnable);
        } else {
            jsWebView.post(runnable);
        }
    }
}
