/*
 * A RecyclerView adapter for stored search keywords. AppFindServiceSearchHistoryHolder builds each
 * row, and the adapter hands each row its word and the listener, so a tap passes the word back to
 * the screen. The caller's list reference is kept, so clearing that list and notifying the adapter
 * empties the rows.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.ui.service.bean.ServiceKeyWord;
import com.zc.hubei_news.ui.service.viewHolder.AppFindServiceSearchHistoryHolder;

import java.util.List;

/**
 * 搜索服务历史记录
 */
public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter {
    private AppFindServiceSearchHistoryAdapter.OnItemClickListener onClickListener;
    private Context context;
    private List<ServiceKeyWord> voList;

    /**
     * The raw list is stored as given and is read as ServiceKeyWord items when rows are bound.
     */
    public AppFindServiceSearchHistoryAdapter(Context context, List voList, OnItemClickListener onClickListener) {
        this.context = context;
        this.voList = voList;
        this.onClickListener = onClickListener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return AppFindServiceSearchHistoryHolder.onCreateViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are bound only when the holder is the history holder type; any other holder is left
        // untouched.
        if (holder instanceof AppFindServiceSearchHistoryHolder) {
            ((AppFindServiceSearchHistoryHolder) holder).setItemClickListener((voList.get(position)).getWord(), onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Receives the tapped keyword's text.
     */
    public interface OnItemClickListener {
        void itemClick(String itemName);
    }


}
