/*
 * Shows a RecyclerView list where each row is a String array bound to a title, a content and a
 * time text view in the hot_item layout, shared by the my-comments and my-study screens. The
 * caller owns both the list and the optional click listener, and the adapter only reports the
 * tapped position back.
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

import java.util.List;

/**
 * 两行文字的列表（标题、副标题），我的评论、我的学习共用
 */
public class UserTextListAdapter extends RecyclerView.Adapter<UserTextListAdapter.ViewHolder> {

    private Context context;
    private List<String[]> rows;
    private OnItemClickListener onItemClickListener;

    public UserTextListAdapter(Context context, List<String[]> rows) {
        this.context = context;
        this.rows = rows;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row needs at least three elements: index 0 goes to the title, 1 to the content and
        // 2 to the time, so a shorter array throws when it is bound.
        String[] row = rows.get(position);
        holder.tv_title.setText(row[0]);
        holder.tv_content.setText(row[1]);
        holder.tv_time.setText(row[2]);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, so it
            // stays right after items move without a rebind.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return rows != null ? rows.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_content, tv_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
