/*
 * Lists ranking entries in a RecyclerView. Each row is drawn by PoliticalRankListHolder, which
 * gets the bean, the context, the row position and the ranking type fixed for this adapter. The
 * bean is also stored as the row view's tag. A null list shows no rows.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.PoliticalRankBean;
import com.zc.hubei_news.ui.politics.viewholder.PoliticalRankListHolder;

import java.util.List;

public class PoliticalRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<PoliticalRankBean.DataBean> contents;
    /**
     * This field is final, so an adapter always shows one ranking type; showing another type needs
     * a new adapter.
     */
    private final int rankType;

    public PoliticalRankListAdapter(Context mContext, List<PoliticalRankBean.DataBean> contents, int rankType) {
        this.mContext = mContext;
        this.contents = contents;
        this.rankType = rankType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, while mContext is the one handed to the
        // holder when binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_polical, parent,false);
        return new PoliticalRankListHolder(view,rankType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PoliticalRankBean.DataBean item = getItem(position);
        // The tag makes the bound entry available from the row view itself.
        holder.itemView.setTag(item);
        if (holder instanceof PoliticalRankListHolder){
            ((PoliticalRankListHolder)holder).setData(item,mContext,position);
        }
    }

    /**
     * Returns null when the list is null. Otherwise it is a plain List.get, so a position out of
     * range throws.
     */
    public PoliticalRankBean.DataBean getItem(int position){
        if (contents != null){
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Null-safe, to match getItem.
        if (contents != null){
            return contents.size();
        }
        return 0;
    }
}
