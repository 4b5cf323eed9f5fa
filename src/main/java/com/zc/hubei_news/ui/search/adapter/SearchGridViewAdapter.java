/*
 * Shows hot search words in a grid, where each Content becomes one cell showing its title. The
 * word list is held by reference and may be null, in which case the grid is empty.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜词网格
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Content> keywords = new ArrayList<>();

    public SearchGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(List<Content> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Content getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 layout has a TextView as its root, which lets the
            // view be cast directly below. Recycled cells skip inflation.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getTitle());
        return convertView;
    }
}
