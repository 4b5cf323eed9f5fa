/*
 * Feeds the search result pager, where each Column in the list becomes one page. The column id
 * picks the page's fragment class and the column name becomes the tab label. The list is set from
 * outside and held by reference. getItem builds a fresh fragment whenever the pager asks for one,
 * so no page fragment is cached here.
 */
package com.zc.hubei_news.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.search.frament.SearchInfoFrament;
import com.zc.hubei_news.ui.search.frament.SearchMediaFrament;
import com.zc.hubei_news.ui.search.frament.SearchSpecialFrament;
import com.zc.hubei_news.ui.search.frament.SearchVideoFrament;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果标签页：栏目 id 123 资讯、124 专题、125 媒体号、126 视频，栏目 title 为搜索词
 */
public class SearchFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Column> columns = new ArrayList<>();

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This only replaces the list reference and does not notify. Callers call notifyDataSetChanged
     * afterwards so the pager picks up the new tabs.
     */
    public void setContentList(List<Column> columns) {
        this.columns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = columns.get(position);
        // Any id other than 124, 125 or 126, such as 123, falls through to the info results
        // fragment.
        switch (column.getId()) {
            case 124:
                SearchSpecialFrament special = new SearchSpecialFrament();
                special.setTitle(column.getTitle());
                return special;
            case 125:
                SearchMediaFrament media = new SearchMediaFrament();
                media.setTitle(column.getTitle());
                return media;
            case 126:
                SearchVideoFrament video = new SearchVideoFrament();
                video.setTitle(column.getTitle());
                return video;
            default:
                SearchInfoFrament info = new SearchInfoFrament();
                info.setTitle(column.getTitle());
                return info;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getName();
    }
}
