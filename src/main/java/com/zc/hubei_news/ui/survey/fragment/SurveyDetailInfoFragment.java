/*
 * Shows a questionnaire text rendered from HTML. The text has to be set with setContent_info
 * before the view is created, because it is read only in onCreateView.
 */
package com.zc.hubei_news.ui.survey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

/**
 * 问卷简介
 */
public class SurveyDetailInfoFragment extends BaseFragment {

    private String content_info;

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_detail_info, container, false);
        TextView textView = view.findViewById(R.id.tv_content);
        // Null text shows an empty view instead of being passed to Html.fromHtml.
        textView.setText(content_info == null ? "" : Html.fromHtml(content_info));
        return view;
    }
}
