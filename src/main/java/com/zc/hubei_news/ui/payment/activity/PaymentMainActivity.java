/*
 * Payment page built on the generic open-plain layout: it shows a fixed title and a fixed "未支付"
 * text and closes on back.
 */
package com.zc.hubei_news.ui.payment.activity;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付页（首页快捷入口 9）。本机没有支付服务：不收款，订单始终为未支付。
 */
public class PaymentMainActivity extends BaseActivityByDust {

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
        titleText.setText("支付");
        // The status text is a constant. No request is made and no order is read here.
        contentText.setText("未支付");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        // Bound to btn_back through the xUtils @Event annotation and only finishes the activity.
        finish();
    }
}
