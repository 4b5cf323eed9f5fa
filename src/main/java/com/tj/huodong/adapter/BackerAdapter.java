/*
 * Shows a list of BackerItem names in a RecyclerView, one huodong_item_link row per backer, and
 * passes row taps to a MyOnItemClickListener. setBackers replaces the list reference and redraws
 * every row. The listener is read at tap time, so it can be set before or after the data. A null
 * list shows no rows.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.view.MyOnItemClickListener;

import java.util.List;

/**
 * 活动详情中的赞助商列表，点击交给 MyOnItemClickListener
 */
public class BackerAdapter extends RecyclerView.Adapter<BackerAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<BackerItem> backers;
    private MyOnItemClickListener myOnItemClickListener;

    public BackerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the caller's list as is and calls notifyDataSetChanged. Changes made to that list
     * later appear only after another refresh.
     */
    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
        notifyDataSetChanged();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.huodong_item_link, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reached only when getItemCount is above zero, so the list is non-null here.
        holder.tvName.setText(backers.get(position).getBackerName());
        holder.itemView.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after rows move. It is NO_POSITION (-1) while the row is being removed.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return backers == null ? 0 : backers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_link_name);
        }
    }
}
