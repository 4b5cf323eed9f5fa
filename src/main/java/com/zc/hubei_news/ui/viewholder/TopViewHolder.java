/*
 * Plain holder for a list's top view; it binds nothing and only holds the given itemView.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表顶部视图的 holder
 */
public class TopViewHolder extends RecyclerView.ViewHolder {
    public TopViewHolder(View itemView) {
        super(itemView);
    }
}
