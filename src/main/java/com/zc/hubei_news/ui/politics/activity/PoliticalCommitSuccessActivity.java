/*
 * Confirmation screen for a submitted question. The back icon closes only this screen, while the
 * finish button asks the application's lifecycle helper to go from the question flow back to home
 * through fromPoliticalToHome.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.view.View;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class PoliticalCommitSuccessActivity extends BaseActivityByDust implements View.OnClickListener {

    private JTextView mUserHeaderText;
    private JTextView mTvState;
    private JTextView mBtnFinish;

    @Override
    protected int getLayout() {
        return R.layout.activity_political_commit_success;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
    }

    private void initView() {
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mTvState = (JTextView) findViewById(R.id.tv_state);
        mBtnFinish = (JTextView) findViewById(R.id.btn_finish);
        mUserHeaderText.setText("提问");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.btn_finish:
                // Goes through the application-wide helper, reached from the App instance, rather
                // than calling finish, so more than this screen is left.
                App.getInstance().mActivityLifecycleHelper.fromPoliticalToHome();
                break;
        }
    }
}
