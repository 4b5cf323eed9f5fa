/*
 * Collects a trimmed bullet-comment text and returns it as the activity result. The caller reads
 * the extra only when resultCode is RESULT_OK.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发送弹幕：输入文字，发送后以 "bullet" 返回给直播间
 */
public class BulletPublishActivity extends BaseActivityByDust {

    @ViewInject(R.id.et_bullet)
    private EditText etBullet;

    @Override
    protected int getLayout() {
        return R.layout.activity_bullet_publish;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Event(R.id.btn_send_bullet)
    private void onSendClick(View view) {
        // Trimming makes whitespace-only input count as empty; it is rejected with a toast and the
        // activity stays open.
        String text = etBullet.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入弹幕内容");
            return;
        }
        Intent data = new Intent();
        data.putExtra("bullet", text);
        // The result has to be set before finish to reach the caller; leaving with back instead
        // gives RESULT_CANCELED and no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
