/*
 * Shows a gold-coin win dialog as a plain Activity that injects its own layout and views, shows
 * the coin count passed in the intent, and on the button press opens the lottery record list and
 * closes.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shake.view.AlwaysMarqueeTextView;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_dialog_win)
public class DialogWinActivity extends Activity {
    @ViewInject(R.id.tv_get_goldnum_top)
    private AlwaysMarqueeTextView tvNum;
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    private int goldNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the dialog style is applied when the window is
        // built.
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);
        // Binds the layout and views; tvNum is null until this call, so the text can only be set
        // after it.
        x.view().inject(this);
        setFinishOnTouchOutside(false);
        // A missing extra gives 0, so the title reads 获得0金币!.
        goldNum = getIntent().getIntExtra("goldnum", 0);
        tvNum.setText("获得" + goldNum + "金币!");
    }

    @Event(value = R.id.rel_winning_btn, type = View.OnClickListener.class)
    private void onClick(View view) {
            startActivity(new Intent(this, MyLotteryRecordActivity.class));
            finish();
    }
}
