/*
 * Shows the results of a submitted quiz from the AskSuccessData passed under INTENT_KEY_DATA,
 * without making a network request. getDataForNet fills in the avatar and the right-count,
 * wrong-count, score, accuracy and duration fields from that object. Both the back view and the
 * callback-list view close the screen.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * 答题完成
 */
public class AnswerFinishActivity extends MvpBaseActivity {

    @BindView(R.id.iv_main_avatar)
    ImageView ivMainAvatar;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.tv_true_num)
    TextView tvTrueNum;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_true_parent)
    TextView tvTrueParent;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_false_count)
    TextView tvFalseCount;
    @BindView(R.id.tv_callback_list)
    TextView tvCallbackList;

    public static final String INTENT_KEY_DATA="data";

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_finish;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        titleTV.setText("答题完成");
    }

    @Override
    public void getDataForNet(boolean isShowLoading) {
        AskSuccessData askSuccessData = (AskSuccessData) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        // Without the extra, the result views keep their layout contents.
        if(askSuccessData == null)return;
        String portraitUrl = askSuccessData.getPortraitUrl();
        GlideUtils.loaderCircleHead(getContext(),portraitUrl,ivMainAvatar);
        // Appending an empty string turns each value into text before display. The score is shown
        // with a leading plus sign.
        tvTrueNum.setText(askSuccessData.getRightNumber()+"");
        tvScore.setText("+"+askSuccessData.getScore());
        tvTrueParent.setText(askSuccessData.getAccuracy()+"");
        tvUseTime.setText(askSuccessData.getStudyDuration()+"");
        tvFalseCount.setText(askSuccessData.getWrongNumber()+"");
    }

    @OnClick(R.id.tv_callback_list)
    public void onViewClicked() {
        finish();
    }
}
