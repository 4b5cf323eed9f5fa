/*
 * Displays a plain page whose title is set in code to the customer-service label; the layout comes
 * from getLayout(), views are injected through xUtils annotations, and initEventAndData relies on
 * titleText already being bound when it runs.
 */
package com.zc.hubei_news.ui.kefu;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 智能客服页（首页顶栏客服按钮）
 */
public class IntelligenceActivity extends BaseActivityByDust {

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
        titleText.setText("智能客服");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        // The back button only finishes the activity and returns no result.
        finish();
    }
}
