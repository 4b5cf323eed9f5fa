/*
 * Shows the points or coins award dialog from the "awardNum" and "awardName" extras. Its single
 * button closes it.
 */
package com.tj.tjshake.dialog;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjshake.R;

/**
 * 摇到金币（积分）弹框：显示数量和奖品名
 */
public class ShowGoldActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_show_gold;
    }

    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
        int awardNum = getIntent().getIntExtra("awardNum", 0);
        String awardName = getIntent().getStringExtra("awardName");
        TextView tvGold = findViewById(R.id.tv_get_goldnum_top);
        // A null name is dropped, e.g. awardNum 5 with a null name gives "获得5!", and with name
        // "积分" it gives "获得5积分!".
        tvGold.setText("获得" + awardNum + (awardName == null ? "" : awardName) + "!");
        findViewById(R.id.rel_winning_btn).setOnClickListener(v -> finish());
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
