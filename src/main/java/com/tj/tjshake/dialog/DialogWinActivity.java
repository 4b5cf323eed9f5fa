/*
 * Shows the coins-won dialog with the amount taken from the "goldnum" extra. Its button opens the
 * lottery record page and then closes.
 */
package com.tj.tjshake.dialog;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjshake.R;

/**
 * 摇到金币弹框
 */
public class DialogWinActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_dialog_win;
    }

    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
        // A missing extra shows 0, giving "获得0金币!".
        int goldNum = getIntent().getIntExtra("goldnum", 0);
        TextView tvNum = findViewById(R.id.tv_get_goldnum_top);
        tvNum.setText("获得" + goldNum + "金币!");
        // The record page is launched before finish, so this dialog leaves the stack as the new
        // page opens.
        findViewById(R.id.rel_winning_btn).setOnClickListener(v -> {
            TJAppProviderImplWrap.getInstance().launchMyLotteryRecord(this);
            finish();
        });
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
