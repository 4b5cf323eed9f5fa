/*
 * Shows the current user's name and phone as the participant, then on "next" opens the answering
 * screen and closes itself. The "multiagent" extra picks the screen. When it is true,
 * SurveySubjectSingleActivity opens with the id under SurveyDetailActivity.EXTRA_ID. When it is
 * false, QuestionSubjectsActivity opens with the id under "qid". Each screen gets the id under the
 * key it reads.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 需要会员信息的问卷：先确认参与人（当前用户的昵称、手机号），再进入答题
 */
public class SurveyMemberFieldsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_member_name)
    private TextView tvName;
    @ViewInject(R.id.tv_member_phone)
    private TextView tvPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_member_fields;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("参与人信息");
        User user = User.getInstance();
        tvName.setText(user.getUsername());
        tvPhone.setText(user.getPhone());
    }

    @Event(R.id.tv_next)
    private void onClickNext(View view) {
        // A missing id becomes 0 and is passed on unchanged.
        int id = getIntent().getIntExtra(SurveyDetailActivity.EXTRA_ID, 0);
        Intent intent;
        if (getIntent().getBooleanExtra("multiagent", false)) {
            intent = new Intent(this, SurveySubjectSingleActivity.class);
            intent.putExtra(SurveyDetailActivity.EXTRA_ID, id);
        } else {
            intent = new Intent(this, QuestionSubjectsActivity.class);
            intent.putExtra("qid", id);
        }
        startActivity(intent);
        // Because this screen finishes here, pressing back from the answering screen skips this
        // confirmation page.
        finish();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }
}
