/*
 * Shows a ranking screen with two tabs, reply rate and satisfaction rate, in a ViewPager fed by
 * PoliticalRankChannelAdapter and linked to a sliding tab strip. initView binds the views, then
 * loadData builds the tabs and picks the starting page from the "from" extra. The back icon closes
 * the screen.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.adapter.PoliticalRankChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoliticalRankActivity extends BaseActivityByDust implements View.OnClickListener {
    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    private LinearLayout mTabLayout;
    private SlidingTabLayout mColumnTabLayout;
    private ViewPager mColumnViewPager;
    private PoliticalRankChannelAdapter pagerAdapter;
    /**
     * Tab titles in display order; index 0 and 1 are the pages that the "from" extra selects.
     */
    public                            List<String> columns = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        int from = intent.getIntExtra("from", 0);
        columns.add("回复率");
        columns.add("满意率");

        pagerAdapter = new PoliticalRankChannelAdapter(getSupportFragmentManager());
        pagerAdapter.setTabColumns(columns);
        // With only two pages, a limit of 2 keeps both fragments attached while switching tabs.
        mColumnViewPager.setOffscreenPageLimit(2);
        mColumnViewPager.setAdapter(pagerAdapter);
        mColumnTabLayout.setupWithViewPager(mColumnViewPager);

        // from 1 selects the first tab and 2 the second; any other value, including the default 0,
        // leaves the pager on its initial page.
        if(from==1){
            mColumnViewPager.setCurrentItem(0);
        }else if(from==2){
            mColumnViewPager.setCurrentItem(1);
        }


    }

    private void initView() {
        mUserHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        mUserHeaderBackIcon.setOnClickListener(this);
        mUserHeaderText = findViewById(R.id.userHeaderText);
        mUserHeaderText.setText("排行榜");
        mTabLayout = findViewById(R.id.tab_layout);
        mColumnTabLayout = findViewById(R.id.column_tab_layout);
        mColumnViewPager = findViewById(R.id.column_view_pager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_political_rank;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userHeaderBackIcon:
                finish();
                break;
            default:
        }
    }
}
