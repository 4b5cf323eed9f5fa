/*
 * Shows short videos as cover-and-title cells and reports taps to an optional listener by adapter
 * position. The list is kept by reference, not copied, so the owner changes it and then notifies
 * this adapter.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;

/**
 * 短视频列表（两列）：封面与标题，点击进入详情
 */
public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<ShortVideoBean> list;
    private OnItemClickListener onItemClickListener;

    public ShortVideoListAdapter(List<ShortVideoBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortVideoBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The cover is playInfo's coverUrl when that is present and non-empty, otherwise imgUrl.
        // For example, a null playInfo or an empty coverUrl both load imgUrl.
        String cover = bean.getPlayInfo() != null ? bean.getPlayInfo().getCoverUrl() : null;
        GlideUtils.loadImage(holder.ivCover, cover == null || cover.isEmpty() ? bean.getImgUrl() : cover);
        // The position is read from the holder at tap time, not captured at bind, so it stays
        // right after items move. With no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
