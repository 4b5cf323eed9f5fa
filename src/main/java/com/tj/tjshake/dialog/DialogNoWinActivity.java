/*
 * Shows the no-win dialog, which closes only through its "shake again" button, returning to the
 * screen that opened it.
 */
package com.tj.tjshake.dialog;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjshake.R;

/**
 * 摇一摇未中奖页面
 */
public class DialogNoWinActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_dialog_no_win;
    }

    @Override
    protected void initEventAndData() {
        // 只能点“再摇一次”关闭
        setFinishOnTouchOutside(false);
        findViewById(R.id.tv_shake_again).setOnClickListener(v -> finish());
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
