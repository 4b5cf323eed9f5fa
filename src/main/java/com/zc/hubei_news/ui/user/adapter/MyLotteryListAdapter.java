/*
 * RecyclerView adapter that shows one row per Content, with the lottery title, the award name and
 * the start time. It reads the caller's list directly, so the caller adds or removes items and
 * then notifies this adapter.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

/**
 * 抽奖记录：抽奖名称、奖品、时间
 */
public class MyLotteryListAdapter extends RecyclerView.Adapter<MyLotteryListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; changes made by the caller appear only after a notify call.
     */
    private List<Content> contents;

    public MyLotteryListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can add the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_lottery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.tv_title.setText(content.getTitle());
        holder.tv_award.setText(content.getAwardName());
        holder.tv_time.setText(content.getStartTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return contents != null ? contents.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_award, tv_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_award = itemView.findViewById(R.id.tv_award);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
