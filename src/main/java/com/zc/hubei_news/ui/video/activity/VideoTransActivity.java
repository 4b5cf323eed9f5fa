/*
 * Opens the Content passed as the serializable "content" extra through OpenHandler, then always
 * finishes, even when the extra is missing, so it never shows a screen of its own.
 */
package com.zc.hubei_news.ui.video.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 推送稿件的中转页：按内容类型打开详情后关闭自己
 */
public class VideoTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Content content = (Content) getIntent().getSerializableExtra("content");
        if (content != null) {
            OpenHandler.openContent(this, content);
        }
        finish();
    }
}
