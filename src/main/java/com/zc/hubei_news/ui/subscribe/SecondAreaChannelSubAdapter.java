/*
 * Draws one group's area channels as grid cells whose look follows each Column's check flag:
 * checked shows a tick in the main colour, unchecked shows a plus in standard gray. It never
 * changes the flag itself. Taps go to the listener, which in this package toggles the flag and
 * then asks for the cell to be redrawn.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class SecondAreaChannelSubAdapter extends RecyclerView.Adapter<SecondAreaChannelSubAdapter.MyViewHolder> {

    private List<Column> columns;

    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;


    public SecondAreaChannelSubAdapter(Context mContext, List<Column> columns) {
        this.columns = columns;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_level_area, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Column column = columns.get(position);

        int tag = column.getTag();
        // Reset before the tag branch so a recycled cell does not keep an old badge.
        holder.tv_hot.setVisibility(View.INVISIBLE);

        // For example, a checked column named A shows as √ A in main_color, and after it is
        // unchecked and rebound it shows + A in standard_gray.
        if (column.isCheck()) {
            holder.textView.setText("√ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.textView.setText("+ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.standard_gray));

        }
        // Tag 0 gets HOT and tag 1 gets NEW. Any other tag leaves the badge invisible but still
        // taking space.
        if (tag == 0) {//热门
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {//最新
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }


        // The bind-time position is passed on unchanged, and FirstAreaChannelSubAdapter uses it to
        // index the same channel list it gave this adapter.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private TextView tv_hot;

        public MyViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.label);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }
}
