/*
 * Shows the "my appointments" page, which is always the shared empty-page layout with a title; no
 * data is loaded. The header's back icon closes it.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的预约：本机没有预约记录时显示空页
 */
public class UserAppointActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @Override
    protected int getLayout() {
        // The shared empty-state layout; only the header text set below makes it this page.
        return R.layout.activity_user_empty_page;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的预约");
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
