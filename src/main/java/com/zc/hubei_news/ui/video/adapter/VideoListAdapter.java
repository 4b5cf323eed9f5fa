/*
 * Lists videos that play inside the list, using new_common_video_item rows bound by
 * VideoPlayerViewHolder. Every holder gets the same activity and the caller's CompositeDisposable,
 * a container that disposes everything put into it when it is cleared or disposed.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 视频列表：每条是可在列表里播放的视频
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoPlayerViewHolder> {
    private final Activity context;
    private final List<Content> list;
    private final CompositeDisposable disposable;

    public VideoListAdapter(Activity context, List<Content> list, CompositeDisposable disposable) {
        this.context = context;
        this.list = list;
        this.disposable = disposable;
    }

    /**
     * There is no bounds or null check, so callers must pass a position below getItemCount.
     */
    public Content getItem(int position) {
        return list.get(position);
    }

    @NonNull
    @Override
    public VideoPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_common_video_item, parent, false);
        return new VideoPlayerViewHolder(view, context, disposable);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPlayerViewHolder holder, int position) {
        // The position passed along is the one at bind time and is not refreshed if items shift
        // without a rebind.
        holder.onBind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
