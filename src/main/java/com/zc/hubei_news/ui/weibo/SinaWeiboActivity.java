/*
 * Shows a plain page on the shared open_plain layout: initEventAndData sets the title, and the
 * back button's click, bound through the @Event annotation, finishes the activity.
 */
package com.zc.hubei_news.ui.weibo;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 微博页（首页快捷入口 11、14，"type" 为 4 或 3）
 */
public class SinaWeiboActivity extends BaseActivityByDust {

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
        titleText.setText("微博");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
