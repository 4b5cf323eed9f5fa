/*
 * Shows the network use agreement by loading the "url" extra in a WebView; initEvent sets the
 * title and getDataForNet loads the page.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;

/**
 * 网络使用协议：显示传入的 url 页面
 */
public class NetUseAgreementActivity extends MvpBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_net_use_agreement;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        title.setText("网络使用协议");
    }

    @Override
    protected void getDataForNet(boolean flag) {
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Public finish hook; nothing in this class binds it to a view.
     */
    public void onViewClicked() {
        finish();
    }
}
