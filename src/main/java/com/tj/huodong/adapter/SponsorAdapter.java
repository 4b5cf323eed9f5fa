/*
 * Renders SponsorUrlListItem entries as rows showing getSponsor() text, one huodong_item_link row
 * each, and hands taps to a MyOnItemClickListener together with the tapped view and its adapter
 * position. setSponsorList replaces the list and redraws every row. The listener is looked up at
 * tap time, so it can be added after data. A null list gives an empty view.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.view.MyOnItemClickListener;

import java.util.List;

/**
 * 活动详情中的推广列表，点击交给 MyOnItemClickListener
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<SponsorUrlListItem> sponsorList;
    private MyOnItemClickListener myOnItemClickListener;

    public SponsorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged. Edits to the same list
     * made afterwards are not shown until refreshed.
     */
    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        this.sponsorList = sponsorList;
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
        // Only bound for positions under getItemCount, so sponsorList is non-null here.
        holder.tvName.setText(sponsorList.get(position).getSponsor());
        holder.itemView.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                // Uses the holder's position at tap time rather than the bind position, so it
                // stays correct after reorders. It is -1 during removal.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sponsorList == null ? 0 : sponsorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_link_name);
        }
    }
}
