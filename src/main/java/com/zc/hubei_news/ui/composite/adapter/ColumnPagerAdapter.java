/*
 * Supplies one tab page per Column to a ViewPager through FragmentStatePagerAdapter, choosing the
 * fragment class from each column's content type in getItem. instantiateItem records every
 * fragment it hands out by position so getFragmentByPosition can return it later, and the title
 * methods read name and image fields from the same list. getItemPosition answers POSITION_NONE for
 * every page, so each notifyDataSetChanged makes the pager drop and rebuild its pages; swapping
 * the list with setColumns and then notifying refreshes all tabs.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.audio.AudioListFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.video.fragment.TvListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();
    private Context context;
    private List<Column> tabColumns;
    /**
     * Last fragment seen at each position, filled by instantiateItem and read by
     * getFragmentByPosition.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();
    /**
     * Read only when a type 0 column's fragment is built, so it must be set before the pager asks
     * for pages.
     */
    private boolean isHompePage;
    private CompositeFragment.MyScrollListener myScrollListener;
    /**
     * Target of the relay built in getItem; it is looked up when the callback fires, so it may be
     * set after pages exist.
     */
    ColumnNoExitListener mColumnNoExitListener;

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns) {
        super(fm);

        this.context = context;
        this.tabColumns = tabColumns;
    }

    /**
     * Also keeps the scroll listener handed to type 0 news pages; the three-argument constructor
     * leaves it null.
     */
    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns, CompositeFragment.MyScrollListener myScrollListener) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
        this.myScrollListener = myScrollListener;
    }

    /**
     * The pager calls this only when it holds no fragment for the page. Types 17, 0, 9, 2, 4, 6,
     * 11 and 15 each build their own fragment and any other type falls back to a plain
     * NewsListFragment; for example a type 6 column with id 42 yields
     * GalleryListFragment.newInstance(42).
     */
    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        Log.e("栏目 ：", column.getName());
        int columnType = column.getContentType();
        Log.e("栏目type ：", column.getContentType() + "");
        if (columnType == 17) {  //订阅号
            return new SubcriceHornMainFragment();
        } else if (columnType == 0) {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(column.getId());
            newsListFragment.setMyScrollListener(myScrollListener);
            // Wraps the adapter's listener instead of passing it directly, so a listener set later
            // through setmColumnNoExitListener still receives the call.
            newsListFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
                @Override
                public void noColumnException() {
                    if (mColumnNoExitListener != null)
                        mColumnNoExitListener.noColumnException();
                }
            });
            // Both branches use the same 16:9 ratio; only the first tab of a home page also
            // receives the home-page flag.
            if (!isHompePage || position != 0) {
                //栏目
                newsListFragment.setTopViewHodleRata(16, 9);
            } else {
                //顶部
                newsListFragment.setTopViewHodleRata(16, 9);
                newsListFragment.setisHompePage(isHompePage);
            }
            return newsListFragment;

        } else if (columnType == 9) {
            return VideoListFragment.newInstance(column.getId());

        } else if (columnType == 2) {
            return new TvListFragment();

        } else if (columnType == 4) {
            return new LiveFragment();

        } else if (columnType == 6) {
            return GalleryListFragment.newInstance(column.getId());

        } else if (columnType == 11) {
            return AudioListFragment.newInstance(column.getId());
        } else if (columnType == 15) {
            PoliticsFragment politicsFragment = new PoliticsFragment();
            politicsFragment.setColumnId(column.getId());
            return politicsFragment;


        } else {
            // Fallback pages get no scroll listener and no missing-column relay.
            return NewsListFragment.newInstance(column.getId());
        }
    }

    /**
     * Stores whatever the superclass returns, an existing fragment or one just built by getItem,
     * under its position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of failing.
        if (tabColumns != null) {
            return tabColumns.size();
        } else {
            return 0;
        }
    }

    public String getPageTitleImage(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
        return tabColumns.get(position).getColumn_img();
    }

    public int getPageTitleImageIsShow(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getIsShowImageResource());
        return tabColumns.get(position).getIsShowImageResource();
    }

    public CharSequence getPageTitle(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        LogUtil.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    /**
     * This is called when notifyDataSetChanged() is called
     * we probably want to return POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        LogUtil.i(TAG, "getItemPosition " + object);
        // Rebuilt pages go back through instantiateItem, which overwrites the cached entry for
        // that position.
        return POSITION_NONE;
    }

    /**
     * Null for a position never instantiated.
     */
    public Fragment getFragmentByPosition(int position) {
        return fragmentHashMap.get(position);
    }

    /**
     * Receives noColumnException from type 0 news pages through the relay created in getItem.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Replaces the list without notifying; pages change only after notifyDataSetChanged. A null
     * list throws NullPointerException at the size log.
     */
    public void setColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
        Log.e("LoginEvent", "tabColumns.size()=" + tabColumns.size());
    }
}
