/*
 * Holder for external-link rows; it binds no fields and only wraps the item view.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 外链条目（显示来源的内容）
 */
public class ExternalLinkViewHolder extends RecyclerView.ViewHolder {
    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
    }
}
