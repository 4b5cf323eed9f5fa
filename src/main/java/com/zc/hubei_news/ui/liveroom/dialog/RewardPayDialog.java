/*
 * Shows the amount due and a choice of payment method, then reports 1 or 2 to the listener. The
 * content view is set in the constructor, so its views can already be found in onCreate.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * 支付方式：显示应付金额，选微信（1）或支付宝（2），点确定回调；本身不发起支付
 */
public class RewardPayDialog extends Dialog {

    public interface RewardPayClickListener {
        void onClick(View view, int payType);
    }

    private final int styleType;
    private final String pay;
    private final RewardPayClickListener listener;

    public RewardPayDialog(Activity context, int styleType, String pay, RewardPayClickListener listener) {
        super(context, R.style.DialogStyle);
        this.styleType = styleType;
        this.pay = pay;
        this.listener = listener;
        setContentView(R.layout.dialog_reward_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.reward_pay_amount)).setText("¥" + pay);
        RadioGroup group = findViewById(R.id.reward_pay_group);
        findViewById(R.id.reward_pay_sure).setOnClickListener(v -> {
            if (listener != null) {
                // Any checked id other than the WeChat button, including -1 when nothing is
                // checked, maps to 2.
                listener.onClick(v, group.getCheckedRadioButtonId() == R.id.reward_pay_wx ? 1 : 2);
            }
        });
    }
}
