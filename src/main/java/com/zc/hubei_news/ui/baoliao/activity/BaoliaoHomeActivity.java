/*
 * Dialog with three actions: publish a report, open the report list, or close. Each action
 * dismisses the dialog first and then, where needed, starts the next screen from the dialog's
 * context.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 爆料入口对话框：我要爆料（需登录）、看爆料、取消
 */
public class BaoliaoHomeActivity extends Dialog {

    public BaoliaoHomeActivity(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baoliao_home);
        findViewById(R.id.tv_publish_baoliao).setOnClickListener(v -> {
            dismiss();
            // Publishing needs a logged-in user; otherwise the login screen opens and the publish
            // screen is not started.
            if (User.isAlreadyLogined()) {
                getContext().startActivity(new Intent(getContext(), PublishBaoLiaoActivity.class));
            } else {
                OpenHandler.openUserLoginActivity(getContext());
            }
        });
        findViewById(R.id.tv_baoliao_list).setOnClickListener(v -> {
            dismiss();
            getContext().startActivity(new Intent(getContext(), NewBaoliaoMainListActivity.class));
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
