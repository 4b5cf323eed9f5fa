/*
 * Loads one self-media account by the id passed under EXTRA_MEDIA_ID and shows its avatar, name,
 * introduction and subscription state. The loading dialog opens before the request and closes in
 * onFinished, which runs after either success or failure. media stays null until a response is
 * parsed, so earlier taps on the subscribe button do nothing. After a successful toggle through
 * MediaSubHandler, the new state is stored on media and the button is redrawn by showSubscribe.
 */
package com.tj.tjmediasub;

import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import org.xutils.common.Callback;

/**
 * 自媒体号主页：头像、名称、简介和订阅按钮。自媒体号 id 在 "title" 里传入。
 */
public class MediaHomeSubActivity extends JBaseActivity {

    /**
     * Extra key, "title", under which callers must pass the media id.
     */
    public static final String EXTRA_MEDIA_ID = "title";

    private ImageView ivImage;
    private TextView tvName, tvIntroduce, tvSubscribe;
    /**
     * Null until a response parses into a bean; showSubscribe relies on it being set.
     */
    private MediaSelfFreChannelBean media;

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_activity_media_home_sub;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(() -> finish());
        ivImage = findViewById(R.id.iv_media_image);
        tvName = findViewById(R.id.tv_media_name);
        tvIntroduce = findViewById(R.id.tv_media_introduce);
        tvSubscribe = findViewById(R.id.tv_subscribe);
        tvSubscribe.setOnClickListener(v -> {
            if (media != null) {
                // Only a successful call updates the stored state; on failure the button keeps its
                // current text.
                MediaSubHandler.isSubscribe(getComPositeDisposable(), media.getId(), (isSuccess, subState) -> {
                    if (isSuccess) {
                        media.setIsubscribe(subState);
                        showSubscribe();
                    }
                });
            }
        });
        loadData(getIntent().getStringExtra(EXTRA_MEDIA_ID));
    }

    private void loadData(String mediaId) {
        showDialog("加载中...");
        MediaSubApi.getSelfMediaFreChannel(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                media = MediaSubJsonParser.getSelfMediaFreChannel(result);
                // If parsing yields null, the views stay blank and the button stays inert.
                if (media != null) {
                    tvName.setText(media.getName());
                    tvIntroduce.setText(media.getIntroduce());
                    GlideUtils.loadCircleImage(ivImage, media.getImagePath());
                    showSubscribe();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Closes the dialog opened in loadData, whether the request succeeded, failed or
                // was cancelled.
                dismissDialog();
            }
        });
    }

    private void showSubscribe() {
        // 1 means subscribed; any other value shows the unsubscribed text, and the selected flag
        // follows the same test.
        tvSubscribe.setText(media.getIsubscribe() == 1 ? "已订阅" : "订阅");
        tvSubscribe.setSelected(media.getIsubscribe() == 1);
    }
}
