/*
 * Reuses the base answering screen but reads the questionnaire id from
 * SurveyDetailActivity.EXTRA_ID instead of "qid".
 */
package com.zc.hubei_news.ui.survey;

/**
 * 可多次参与的问卷答题，问卷 id 在 extra SurveyDetailActivity.EXTRA_ID
 */
public class SurveySubjectSingleActivity extends QuestionSubjectsActivity {

    @Override
    protected int getQuestionnaireId() {
        return getIntent().getIntExtra(SurveyDetailActivity.EXTRA_ID, 0);
    }
}
