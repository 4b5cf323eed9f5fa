/*
 * Pager adapter for the album-detail tabs, where the fragment list and the title list are read at
 * the same index.
 */
package com.zc.hubei_news.ui.politics.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 专辑详情的 tab：fragment 与标题按下标一一对应
 */
public class PoliticsVpAdapter extends FragmentPagerAdapter {
    /**
     * The lists are stored as given, with no copy, so later changes to them show up in the pager.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public PoliticsVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behaviour, only the visible page's fragment is resumed; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, because getCount uses fragments.size() and
        // a shorter titles list would throw here.
        return titles.get(position);
    }
}
