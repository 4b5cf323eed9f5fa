/*
 * Shows the activity rules, passed as an HTML string in the huodongRule extra, inside a WebView
 * under a fixed title with a back button.
 */
package com.tj.huodong.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 活动规则：显示 extra "huodongRule" 中的富文本
 */
public class HuodongDetailRuleActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_detail_rule;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.tv_title);
        title.setText("活动规则");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview_rule);
        String rule = getIntent().getStringExtra("huodongRule");
        // A missing extra loads an empty page rather than null; with a null base URL, links in the
        // rule must be absolute to resolve.
        webView.loadDataWithBaseURL(null, rule == null ? "" : rule, "text/html", "utf-8", null);
    }
}
