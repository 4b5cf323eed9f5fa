/*
 * Lists Content items as single rows with image, title and time, and opens the tapped item through
 * OpenHandler. It keeps the list reference it was given rather than a copy, so changes the caller
 * makes to that list show up after a notify call.
 */
package com.zc.hubei_news.ui.audio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * 相关音频，点击打开
 */
public class AudioRelGridviewAdapter extends RecyclerView.Adapter<AudioViewHolderSimpleLeft> {
    private final Activity context;
    private final List<Content> list;

    public AudioRelGridviewAdapter(Activity context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AudioViewHolderSimpleLeft onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolderSimpleLeft(LayoutInflater.from(context).inflate(R.layout.audio_item_simple_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolderSimpleLeft holder, int position) {
        Content content = list.get(position);
        holder.setData(context, content);
        // The click listener captures this position's Content, and each rebind of a recycled row
        // replaces it with the new item.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return list == null ? 0 : list.size();
    }
}
