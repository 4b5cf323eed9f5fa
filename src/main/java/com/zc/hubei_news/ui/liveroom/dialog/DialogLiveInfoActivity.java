/*
 * Reads the "info" extra and renders it as HTML; the close button finishes the activity.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播间简介弹窗：显示传入的 "info"
 */
public class DialogLiveInfoActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_live_info)
    private TextView tvInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_live_info;
    }

    @Override
    protected void initEventAndData() {
        String info = getIntent().getStringExtra("info");
        // Missing or empty info shows blank text instead of passing null to Html.fromHtml; markup
        // in the string is rendered as styled text.
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Event(R.id.btn_close)
    private void onCloseClick(View view) {
        finish();
    }
}
