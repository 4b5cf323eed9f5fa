/*
 * Shows the shake no-win dialog, which taps outside cannot dismiss; only the shake-again view
 * closes it and returns to the screen below.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 摇一摇未中奖页面
 */
public class DialogNoWinActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_shake_again)
    private TextView tvAgain;

    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_no_win;
    }

    /**
     * Closing is all this does; the shake itself is not restarted here.
     */
    @Event(value = R.id.tv_shake_again, type = View.OnClickListener.class)
    private void onClick(View view){
        finish();
    }
}
