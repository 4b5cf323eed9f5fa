/*
 * Pager adapter for the video channel tabs that maps each column to a fragment by its content type
 * and takes its tab titles from the column names. The column list is set after construction, and
 * the fragments are created once in the constructor and reused.
 */
package com.zc.hubei_news.modules;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.shortVideo.ShortVideoListFragment;
import com.zc.hubei_news.ui.video.fragment.TvListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.List;

public class VideoChannelAdapter extends FragmentStatePagerAdapter {
    private List<Column> tabColumns;
    private List<Fragment> mFragments;
    private LiveFragment mLiveFragment;
    private VideoListFragment mVideoListFragment;
    private ShortVideoListFragment mShortVideoListFragment;
    private TvListFragment mTvListFragment;

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns=tabColumns;
    }

    /**
     * Creates the fragments up front, so getItem hands back these same instances instead of
     * building new ones.
     */
    public VideoChannelAdapter(FragmentManager fm) {
        super(fm);
        mLiveFragment = new LiveFragment();
        mVideoListFragment = new VideoListFragment();
        mShortVideoListFragment=new ShortVideoListFragment();
        mTvListFragment=new TvListFragment();
    }


    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        // Content type 4 maps to the live fragment and 9 to the video list fragment.
        if (column.getContentType() == 4) {
          return mLiveFragment;

        } else if (column.getContentType() == 9) {
            return mVideoListFragment;
        }
        return null  ;
    }

    @Override
    public int getCount() {
        // Returns 0 until setTabColumns is called with a non-null list, so the adapter can be
        // attached before columns are known.
        return tabColumns ==null?0: tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // rebuilds all pages from getItem.
        return POSITION_NONE;
    }
}
