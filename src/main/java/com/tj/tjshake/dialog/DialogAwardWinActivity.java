/*
 * Shows the award-won dialog using the "avName" and "raffleType" extras. Type 1 and type 2 each
 * get their own button background and info text. Closing after a type 2 win opens
 * DialogShowLookAwardActivity.
 */
package com.tj.tjshake.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjshake.R;

/**
 * 摇一摇中奖弹框
 */
public class DialogAwardWinActivity extends JBaseActivity {

    private int raffleType;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_dialog_win_award;
    }

    @Override
    protected void initEventAndData() {
        // Outside touches do not close the dialog, so the button is the only way out.
        setFinishOnTouchOutside(false);
        TextView atvGetName = findViewById(R.id.tv_get_goldnum_top);
        TextView tvShakeInfo = findViewById(R.id.tv_shake_info);
        View relBut = findViewById(R.id.rel_winning_btn);
        String atvName = getIntent().getStringExtra("avName");
        raffleType = getIntent().getIntExtra("raffleType", 0);
        // Types other than 1 and 2, including the default 0, keep the layout's own button and
        // text.
        if (raffleType == 1) {
            relBut.setBackgroundResource(R.drawable.tjshake_btn_yellow);
            tvShakeInfo.setText(R.string.tjshake_ds_info);
        } else if (raffleType == 2) {
            relBut.setBackgroundResource(R.drawable.tjshake_btn_red);
            tvShakeInfo.setText(R.string.tjshake_js_info);
        }
        // A missing or empty award name leaves the layout's text in place instead of showing
        // "摇到!".
        if (!TextUtils.isEmpty(atvName)) {
            atvGetName.setText("摇到" + atvName + "!");
        }
        // The dialog finishes first and the follow-up dialog is started afterwards, so the two are
        // never stacked.
        relBut.setOnClickListener(v -> {
            finish();
            // 类型2时展示查看奖品弹框
            if (raffleType == 2) {
                startActivity(new Intent(this, DialogShowLookAwardActivity.class));
            }
        });
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
