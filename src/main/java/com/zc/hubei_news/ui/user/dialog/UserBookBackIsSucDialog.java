/*
 * Shows the sign-in result in a dialog with one button that dismisses it. The result and the
 * points are fixed at construction and rendered once in onCreate.
 */
package com.zc.hubei_news.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * 签到结果：成功时显示获得的积分
 */
public class UserBookBackIsSucDialog extends Dialog {

    private final int suc;
    private final int point;

    public UserBookBackIsSucDialog(Context context, int themeResId, int suc, int point) {
        super(context, themeResId);
        this.suc = suc;
        this.point = point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_bookin_result);
        TextView tvResult = findViewById(R.id.tv_bookin_result);
        // Only suc equal to 1 counts as success. For example, suc 1 with point 5 gives "签到成功
        // +5积分"; any other value shows the already-signed-in text and ignores point.
        tvResult.setText(suc == 1 ? "签到成功 +" + point + "积分" : "今日已签到");
        findViewById(R.id.tv_bookin_ok).setOnClickListener(v -> dismiss());
    }
}
