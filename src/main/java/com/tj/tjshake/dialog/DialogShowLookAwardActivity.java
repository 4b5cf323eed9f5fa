/*
 * Shows the view-prize dialog with two buttons: one only closes it, the other closes it and opens
 * the user's lottery record page through the app provider.
 */
package com.tj.tjshake.dialog;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjshake.R;

/**
 * 查看奖品弹框
 */
public class DialogShowLookAwardActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_dialog_look_award;
    }

    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
        findViewById(R.id.tv_shake_award_wait).setOnClickListener(v -> finish());
        // Finishes first so that back navigation from the record page does not return to this
        // dialog.
        findViewById(R.id.tv_shake_award_go).setOnClickListener(v -> {
            finish();
            TJAppProviderImplWrap.getInstance().launchMyLotteryRecord(this);
        });
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
