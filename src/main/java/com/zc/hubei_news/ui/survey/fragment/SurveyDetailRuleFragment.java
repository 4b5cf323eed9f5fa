package com.zc.hubei_news.ui.survey.fragment;

/**
 * 问卷规则：与简介相同的文字页
 */
public class SurveyDetailRuleFragment extends SurveyDetailInfoFragment {
}
