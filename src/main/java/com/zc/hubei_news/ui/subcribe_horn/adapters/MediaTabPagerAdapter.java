/*
 * Feeds a ViewPager with one content-list page per MediaTabBean. Each page is created from the
 * tab's id, and the tab's name becomes its title.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.TjMediaContentListFragment;

import java.util.List;

/**
 * 自媒体号详情的分类 tab，每个分类一页内容列表。列表由调用方持有，变化后需 notifyDataSetChanged。
 */
public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<MediaTabBean> tabList;

    public MediaTabPagerAdapter(FragmentManager fm, List<MediaTabBean> tabList) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state. Neighbouring pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call. FragmentStatePagerAdapter restores pages it has
        // saved on its own and calls getItem only for pages it lacks.
        return TjMediaContentListFragment.newInstance(tabList.get(position).getId());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. getItem and getPageTitle assume a non-null list and a
        // position inside it.
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
