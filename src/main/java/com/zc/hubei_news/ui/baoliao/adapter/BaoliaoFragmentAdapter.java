/*
 * Pairs each channel column with a page fragment for a ViewPager. The constructor builds one
 * fragment per column, in column order, so getItem and getPageTitle at the same position refer to
 * the same column. The column named "我的" gets the user's own list, and "草稿箱" gets the draft list.
 * Any other column gets a list fragment whose arguments carry that column's id under "categoryId".
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.fragment.BaoLiaoDraftListFragment;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoNewListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoFragmentAdapter extends FragmentPagerAdapter {

    private List<Column> columnList = new ArrayList<>();
    /**
     * This list is filled once in the constructor, and getItem returns these same instances rather
     * than creating new ones.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public BaoliaoFragmentAdapter(FragmentManager fm, List<Column> columnList) {
        super(fm, FragmentPagerAdapter.POSITION_NONE);
        this.columnList = columnList;
        for (int i = 0; i < columnList.size(); i++) {
            if (columnList.get(i).getName().equals("我的")) {
                mFragments.add(new BaoliaoMyListFragment());
            } else if ("草稿箱".equals(columnList.get(i).getName())) {
                mFragments.add(BaoLiaoDraftListFragment.newInstance());
            } else {
                BaoliaoNewListFragment newListFragment = new BaoliaoNewListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("categoryId", columnList.get(i).getId());
                newListFragment.setArguments(bundle);
                mFragments.add(newListFragment);
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows the column list, which has the same length as mFragments.
        return columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columnList == null ? null : columnList
                .get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
