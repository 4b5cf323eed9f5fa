/*
 * Shows one NewsListFragment under a heading chosen by the "from" Intent extra. initView maps 1
 * and 2 to a heading and a column id, then places a fragment built with that id into
 * fragment_container. The back icon finishes the activity.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.NewsListFragment;

/**
 * 问政动态 / 记者调查 列表页面
 */

public class PoliticalNewsListActivity extends BaseActivityByDust implements View.OnClickListener {


    private Page page = new Page();
    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    private FrameLayout mFragmentContainer;

    private int mColumnId;
    /**
     * Read in initView, and 0 when the extra is missing.
     */
    private int mFrom; //从什么地方跳转进来的标记 问政动态 1  记者调查 2

    @Override
    protected void initEventAndData() {
        initView();
    }


    private void initView() {
        mFrom = getIntent().getIntExtra("from", 0);
        mUserHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        // Any value other than 1 or 2 leaves mColumnId at 0 and the header text unchanged, and the
        // fragment is still created with column id 0.
        switch (mFrom) {
            case 1:
                mUserHeaderText.setText("问政动态");
                mColumnId = 1721;
                break;
            case 2:
                mUserHeaderText.setText("记者调查");
                mColumnId = 1722;
                break;
        }
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);

        NewsListFragment fragment = NewsListFragment.newInstance(mColumnId);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replace, rather than add, leaves this fragment as the only one in the container.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_political_news_list;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has this listener registered.
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }
}
