/*
 * Shows the question statement screen with its header title. The confirm button opens
 * PoliticalSelectDepartmentActivity to start choosing a department, and the back icon closes the
 * screen.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.view.View;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class PoliticalStatementActivity extends BaseActivityByDust implements View.OnClickListener {


    private JTextView mUserHeaderText;

    @Override
    protected int getLayout() {
        return R.layout.activity_political_statement;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void initView() {
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        mUserHeaderText.setText("问政声明");
    }

    private void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.btn_confirm:
                // This screen is not finished here, so going back from department selection
                // returns to the statement.
                startActivity(new Intent(context, PoliticalSelectDepartmentActivity.class));
                break;
        }
    }
}
