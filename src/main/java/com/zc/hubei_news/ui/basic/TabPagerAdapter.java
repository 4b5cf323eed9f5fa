/*
 * Builds a FragmentPagerAdapter that takes its page count from fragmentList and each page's title
 * from tabList at the same index.
 */
package com.zc.hubei_news.ui.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 标签页适配器：标题与页面按下标一一对应
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tabList;
    private ArrayList<Fragment> fragmentList;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> tabList, ArrayList<Fragment> fragmentList) {
        super(fm, 0);
        this.tabList = tabList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabList must be at least as long as fragmentList; otherwise looking up a title past its
        // end throws IndexOutOfBoundsException.
        return tabList.get(position);
    }
}
