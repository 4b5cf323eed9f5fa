/*
 * Shows history entries as title-and-time rows, reusing the collect list's item layout and its
 * OnItemListener. The owner sets the list, the listener and the edit flag. None of these setters
 * refreshes the view, so the owner must call a notify method itself. Clicks report the holder's
 * current adapter position.
 */
package com.zc.hubei_news.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.collect.MineCollectAdapter;
import com.zc.hubei_news.ui.history.UserHistoryBean;

import java.util.List;

/**
 * 历史记录列表，编辑状态下每行显示删除
 */
public class UserNewsHistoryAdapter extends RecyclerView.Adapter<UserNewsHistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setUserHistoryNewsList is called; getItemCount treats that as empty. The list is
     * kept by reference, so later changes to it appear after a notify.
     */
    private List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList;
    private boolean isEditable;
    /**
     * Optional; clicks do nothing while it is null.
     */
    private MineCollectAdapter.OnItemListener mOnItemListener;

    public UserNewsHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setUserHistoryNewsList(List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList) {
        this.userHistoryNewsList = userHistoryNewsList;
    }

    public void setmOnItemListener(MineCollectAdapter.OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Takes effect only on rows bound after this call.
     */
    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserHistoryBean.DataBean.ListBean bean = userHistoryNewsList.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getCreateTime());
        // GONE removes the delete button's space when not editing.
        holder.tv_delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        holder.tv_delete.setOnClickListener(v -> {
            // getAdapterPosition gives the row's position at click time, which can differ from the
            // bound position after insertions or removals. It is RecyclerView.NO_POSITION (-1)
            // while the row is being removed.
            if (mOnItemListener != null) mOnItemListener.onDeleteClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemListener != null) mOnItemListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return userHistoryNewsList != null ? userHistoryNewsList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_time, tv_delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
