/*
 * Binds and opens related videos in the same way as the vertical related-videos adapter, but each
 * row is inflated from the horizontal card layout video_correlation_item_horizontal, so only the
 * item shape differs. A null list shows no cards.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.viewholder.VideoViewHolder;

import java.util.List;

/**
 * 相关视频（横排卡片），点击打开该视频
 */
public class NewCorrelationVideosAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private final Activity context;
    private final List<Content> list;

    public NewCorrelationVideosAdapter(Activity context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_correlation_item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Content content = list.get(position);
        holder.setContent(content, context);
        // A tap opens the Content captured when the row was bound, through OpenHandler with the
        // hosting activity.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
