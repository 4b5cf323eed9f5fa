/*
 * Shows a video's description as HTML-styled text. setContent_info must be called before the view
 * is created, because the text is read only once in onViewCreated and later calls do not change
 * what is shown.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频简介
 */
@ContentView(R.layout.fragment_video_info)
public class VideoInfoFragment extends BaseFragment {

    @ViewInject(R.id.tv_info)
    private TextView tvInfo;

    private String content_info;

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null or empty text shows an empty view instead of being passed to Html.fromHtml.
        tvInfo.setText(TextUtils.isEmpty(content_info) ? "" : Html.fromHtml(content_info));
    }
}
