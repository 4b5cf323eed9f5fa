/*
 * Shows the view-prize dialog that follows a type-2 win. One click handler serves both buttons and
 * tells them apart by comparing the clicked view with the injected fields. Wait only closes the
 * dialog; look closes it and opens the lottery record list.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 查看奖品弹框
 */
public class DialogShowLookAwardActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_shake_award_wait)
    private TextView tvWaite;
    @ViewInject(R.id.tv_shake_award_go)
    private TextView tvLook;

    /**
     * Adds nothing beyond the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
    }

    @Event(value = {R.id.tv_shake_award_wait, R.id.tv_shake_award_go}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // Compares object identity, so the fields must already be injected when a click arrives; a
        // view matching neither field does nothing.
        if (view == tvWaite) {
            finish();
        } else if (view == tvLook) {
            finish();
            startActivity(new Intent(this, MyLotteryRecordActivity.class));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_look_award;
    }
}
