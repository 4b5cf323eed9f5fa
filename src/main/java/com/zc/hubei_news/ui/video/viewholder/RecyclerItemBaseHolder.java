/*
 * Plain RecyclerView holder that adds nothing and serves as a common base type.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带播放器的列表条目的基类
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
