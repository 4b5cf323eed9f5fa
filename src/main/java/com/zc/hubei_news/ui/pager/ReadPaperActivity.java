/*
 * Plain page for the electronic paper that reuses the generic open-plain layout, sets its title
 * and closes on the back button.
 */
package com.zc.hubei_news.ui.pager;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 电子报页（首页顶栏电子报按钮）
 */
public class ReadPaperActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_content)
    private TextView contentText;

    @Override
    protected int getLayout() {
        // activity_open_plain has to provide tv_title, tv_content and btn_back for the injected
        // fields and the click binding.
        return R.layout.activity_open_plain;
    }

    @Override
    protected void initEventAndData() {
        // Only the title is set. contentText is injected but keeps whatever the layout gives it.
        titleText.setText("电子报");
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
