/*
 * Supplies the ViewPager pages for the live channel tabs. Each Column picks its fragment by
 * content type and gives its name as the tab title.
 */
package com.zc.hubei_news.modules;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * 直播频道的两个栏目：直播（type 4）和主播秀（type 5），见 LiveChannelFragment
 */
public class LiveChannelAdapter extends FragmentStatePagerAdapter {
    private List<Column> tabColumns;

    public LiveChannelAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        // Content type 4 gives LiveFragment; any other type gives AnchorShowListFragment.
        if (tabColumns.get(position).getContentType() == 4) {
            return new LiveFragment();
        }
        return new AnchorShowListFragment();
    }

    @Override
    public int getCount() {
        return tabColumns == null ? 0 : tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so a
        // list set through setTabColumns replaces the old fragments. setTabColumns itself does not
        // notify.
        return POSITION_NONE;
    }
}
