/*
 * Shows the reading page on the shared open_plain layout: the title is set in initEventAndData,
 * and the @Event-bound back button finishes the activity.
 */
package com.zc.hubei_news.ui.yuedu.activity;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 阅读页（首页快捷入口 8）
 */
public class YueDuMainActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_content)
    private TextView contentText;

    @Override
    protected int getLayout() {
        return R.layout.activity_open_plain;
    }

    @Override
    protected void initEventAndData() {
        titleText.setText("阅读");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
