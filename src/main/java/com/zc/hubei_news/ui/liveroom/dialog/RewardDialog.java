/*
 * Lists the content's donation options as radio buttons, and shows a free-amount field only when
 * the content supports custom amounts. On confirm, a non-empty typed amount takes priority and
 * becomes a new Reward named "自定义"; otherwise the checked button's tagged Reward is passed on.
 * Without a listener or a selection, the click does nothing.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Reward;

import java.util.List;

/**
 * 打赏：选一个金额（支持自定义时可填金额），点确定回调
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View view, Reward reward);
    }

    private final Content content;
    private final int styleType;
    private final RewardClickListener listener;

    public RewardDialog(Activity context, Content content, int styleType, RewardClickListener listener) {
        super(context, R.style.DialogStyle);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        RadioGroup group = findViewById(R.id.reward_group);
        EditText custom = findViewById(R.id.reward_custom);
        // Both the visibility here and the confirm check read isSupportCustom, so typed text is
        // ignored when custom amounts are off.
        custom.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
        List<Reward> rewards = content.getDonationOption();
        if (rewards != null) {
            for (int i = 0; i < rewards.size(); i++) {
                Reward r = rewards.get(i);
                RadioButton rb = new RadioButton(getContext());
                rb.setId(View.generateViewId());
                rb.setTag(r);
                // For example, the name "小心意" with amount "2" shows "小心意  ¥2".
                rb.setText(r.getName() + "  ¥" + r.getAmount());
                group.addView(rb);
                if (i == 0) {
                    group.check(rb.getId());
                }
            }
        }
        findViewById(R.id.reward_sure).setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            Reward reward;
            // The typed amount is passed on as typed after trimming, for example "  10 " becomes
            // "10".
            String amount = custom.getText().toString().trim();
            // When custom amounts are supported and the field has text, it wins even if a preset
            // button is checked.
            if (content.isSupportCustom() && !TextUtils.isEmpty(amount)) {
                reward = new Reward();
                reward.setAmount(amount);
                reward.setName("自定义");
            } else {
                // With no options and no typed amount, no button is checked and the click is
                // ignored.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    return;
                }
                // The preset Reward object itself is passed on, not a new instance.
                reward = (Reward) checked.getTag();
            }
            listener.onClick(v, reward);
        });
    }
}
