/*
 * Shows area channels in two levels: each outer row is a named group with a nested four-column
 * grid of its child Column objects. A tap on a child flips that column's check flag, redraws just
 * that cell, and reports the group and child positions to the outer listener as an add or a
 * remove. The flag lives on the Column objects of the caller's list, so it survives rebinding.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class FirstAreaChannelSubAdapter extends RecyclerView.Adapter<FirstAreaChannelSubAdapter.MyViewHolder> {

    private List<AllAreaBean> columns;

    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public FirstAreaChannelSubAdapter(Context mContext, List<AllAreaBean> columns) {
        this.columns = columns;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemAddClickListener(View view, int groupPosition, int childPosition);

        void onItemSubClickListener(View view, int groupPosition, int childPosition);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fist_level_area, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        AllAreaBean areaBean = columns.get(position);
        String columnName = areaBean.getColumnName();
        holder.textView.setText("" + columnName);
        final List<Column> channelList = areaBean.getChildArray();
        // A new grid manager and inner adapter are made on every bind, so a recycled outer row
        // never shows the previous group's children.
        holder.secondRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        final SecondAreaChannelSubAdapter areaChannelSubAdapter = new SecondAreaChannelSubAdapter(mContext, channelList);
        holder.secondRecycleView.setAdapter(areaChannelSubAdapter);
        areaChannelSubAdapter.setOnItemClickListener(new SecondAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SecondAreaChannelSubAdapter.MyViewHolder holder1, int pos) {

                // With no outer listener the tap is ignored entirely, and the check flag is left
                // as it was.
                if (mListener != null) {

                    Column column = channelList.get(pos);

                    // The old value picks the callback. An unchecked column becomes checked and
                    // triggers onItemAddClickListener, and a checked one becomes unchecked and
                    // triggers onItemSubClickListener.
                    boolean isCheck = column.isCheck();

                    column.setCheck(!isCheck);
                    // notifyItemChanged rebinds only this cell, which redraws its tick or plus and
                    // its colour from the new flag.
                    areaChannelSubAdapter.notifyItemChanged(pos);

                    if (isCheck) {
                        // position is the outer group's bind-time index and pos the child's, so
                        // the receiver can find the column with two list lookups.
                        mListener.onItemSubClickListener(holder.itemView, position, pos);
                    } else {
                        mListener.onItemAddClickListener(holder.itemView, position, pos);
                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RecyclerView secondRecycleView;

        public MyViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.label);
            secondRecycleView = (RecyclerView) view.findViewById(R.id.recyclerView_area);
        }
    }

}
