/*
 * Shows the shake prize-won dialog. initEventAndData reads the prize name and raffle type from the
 * launching intent and picks the button background and info text by type. The button click closes
 * the dialog and, for type 2 only, then opens the view-prize dialog.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.shake.view.AlwaysMarqueeTextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 摇一摇中奖弹框
 */
public class DialogAwardWinActivity extends BaseActivityByDust {
    @ViewInject(R.id.tv_get_goldnum_top)
    private AlwaysMarqueeTextView atvGetName;
    @ViewInject(R.id.tv_shake_info)
    private TextView tv_shake_info;
    private String atvName;
    private int raffleType;
    @Override
    protected void initEventAndData() {
        // Taps outside the dialog do not close it, so the button is the only way out.
        setFinishOnTouchOutside(false);
        atvName = getIntent().getStringExtra("avName");
        raffleType = getIntent().getIntExtra("raffleType",0);
        // Any other raffle type, including the default 0 when the extra is missing, keeps the
        // layout's own button background and info text.
        if(raffleType == 1){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_yellow);
            tv_shake_info.setText(getResources().getString(R.string.str_shake_ds_indo));
        }else if(raffleType == 2){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_red);
            tv_shake_info.setText(getResources().getString(R.string.str_shake_js_indo));
        }
        // With a null or empty name the title keeps its layout text instead of reading 摇到!.
        if(!TextUtils.isEmpty(atvName)) {
            atvGetName.setText("摇到" + atvName + "!");
        }
    }

    @Event(value = R.id.rel_winning_btn, type = View.OnClickListener.class)
    private void onClick(View view){
            finish();
            if(raffleType == 2){ // 类型2时展示查看奖品弹框
                startActivity(new Intent(this,DialogShowLookAwardActivity.class));
            }
    }
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_win_award;
    }
}
