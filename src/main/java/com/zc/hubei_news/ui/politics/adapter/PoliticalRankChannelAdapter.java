/*
 * Feeds a ViewPager with two ranking fragments chosen by tab title. One fragment is built with
 * type 0 and one with type 1. Both are created once in the constructor and reused for every
 * request. setTabColumns supplies the titles, and they set the number and order of the pages.
 * Returning POSITION_NONE makes the pager treat every current page as removed on
 * notifyDataSetChanged, so the pages are rebuilt from the current titles.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.ui.politics.fragment.PoliticalRankFragment;

import java.util.List;

public class PoliticalRankChannelAdapter extends FragmentStatePagerAdapter {

    /**
     * Stays null until setTabColumns is called, and then counts as zero pages.
     */
    private List<String> tabColumns;

    // 数据
    private PoliticalRankFragment mReplyRankFragment;
    private PoliticalRankFragment mSatisifiedRankFragment;
    // 数据源
    private List<Fragment> mFragments;

    /**
     * Only stores the list. The pager reads the new titles after notifyDataSetChanged.
     */
    public void setTabColumns(List<String> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public PoliticalRankChannelAdapter(FragmentManager fm) {
        super(fm);
        mReplyRankFragment = new PoliticalRankFragment(0);
        mSatisifiedRankFragment = new PoliticalRankFragment(1);
    }

    @Override
    public Fragment getItem(int i) {
        // Titles are matched by exact text: the first label maps to the type-0 fragment and the
        // second to the type-1 fragment. Any other title gets null, so titles should be limited to
        // these two.
        String s = tabColumns.get(i);
        if (TextUtils.equals("回复率",s)) {
            return mReplyRankFragment;
        } else if (TextUtils.equals("满意率",s)) {
            return mSatisifiedRankFragment;
        } else {
            return null;

        }
    }


    @Override
    public int getCount() {
        if (tabColumns == null){
            return 0;
        }
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep its existing pages when the titles change.
        return POSITION_NONE;
    }
}
