/*
 * Backs a ViewPager2 of short video detail pages, where every page fragment receives the whole
 * list plus its own index. getItemFragment looks a page up in the activity's fragment manager. It
 * therefore finds only pages the pager has already created and still holds.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailFragment;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;

/**
 * 短视频详情竖向翻页：每页一个 ShortVideoDetailFragment
 */
public class ShortVideoDetailAdapter extends FragmentStateAdapter {
    private final FragmentActivity activity;
    private List<ShortVideoBean> shortVideoList;

    public ShortVideoDetailAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ShortVideoDetailFragment.newInstance(shortVideoList, position);
    }

    @Override
    public int getItemCount() {
        // There are zero pages until a list is set.
        return shortVideoList == null ? 0 : shortVideoList.size();
    }

    /**
     * 已创建的那一页；FragmentStateAdapter 以 "f" + itemId 为 tag 添加页面，未创建时为 null
     */
    public ShortVideoDetailFragment getItemFragment(int position) {
        // getItemId is not overridden, so the id equals the position. For example, page 3 is found
        // under tag f3.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        return fragment instanceof ShortVideoDetailFragment ? (ShortVideoDetailFragment) fragment : null;
    }
}
