/*
 * Binds a list of Content items to collect-list rows that show the title and publish time, with a
 * delete button shown only while edit mode is on. Row taps and delete taps go to an optional
 * OnItemListener, along with the row's current adapter position. With no listener set, taps do
 * nothing.
 */
package com.zc.hubei_news.ui.collect;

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
 * 我的收藏列表，编辑状态下每行显示删除
 */
public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.ViewHolder> {

    private Context context;
    private List<Content> contents;
    private boolean isEdit;
    private OnItemListener mOnItemListener;

    public MineCollectAdapter(Context context, List<Content> contents, boolean isEdit) {
        this.context = context;
        this.contents = contents;
        this.isEdit = isEdit;
    }

    /**
     * Only stores the flag. Rows already on screen show or hide their delete button only when they
     * are rebound, so the caller has to notify the adapter after switching.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setmOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.tv_title.setText(content.getTitle());
        holder.tv_time.setText(content.getPublishTime());
        holder.tv_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Listeners are attached again on every bind and read the position at click time, so the
        // index still matches contents after rows shift. It can be RecyclerView.NO_POSITION while
        // the row is being removed.
        holder.tv_delete.setOnClickListener(v -> {
            if (mOnItemListener != null) mOnItemListener.onDeleteClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemListener != null) mOnItemListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return contents != null ? contents.size() : 0;
    }

    public interface OnItemListener {
        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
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
