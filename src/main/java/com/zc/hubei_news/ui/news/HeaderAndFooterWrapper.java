/*
 * Wraps another RecyclerView adapter and places header views ahead of its rows. Header view types
 * are offset by a large base, so they stay apart from the inner adapter's types. Header views are
 * handed over ready-built and are never bound.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加头部视图：头部在前，其余位置交给内部 adapter（位置减去头部数）
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A header's type is this base plus its index, so the second header gets 100001. Inner types
     * must stay out of that range for onCreateViewHolder to route them correctly.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final Context context;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter, Context context) {
        this.mInnerAdapter = adapter;
        this.context = context;
    }

    /**
     * Neither adding nor removing a header notifies observers; the caller has to refresh the list
     * after changing headers.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Recovers the header index from the view type; any value outside the header range goes to
        // the inner adapter.
        int index = viewType - BASE_ITEM_TYPE_HEADER;
        if (index >= 0 && index < mHeaderViews.size()) {
            View header = mHeaderViews.get(index);
            // 头部视图可能已挂在别处（如重新设置 adapter），先摘下
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // Headers fill the list width and size to their content height.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Header views are fixed, so there is nothing to bind.
            return;
        }
        // For example, with 2 headers, position 5 binds inner item 3.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // The total is the header count plus the inner adapter's items.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
