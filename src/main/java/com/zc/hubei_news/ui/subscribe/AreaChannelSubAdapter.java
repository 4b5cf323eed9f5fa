/*
 * Shows a list of Column objects as label chips, each drawn as its name after a "+" with an
 * optional HOT or NEW badge chosen by the column's tag. The adapter keeps a reference to the
 * caller's list, so changes to that list appear only after a notify call. Taps go to an optional
 * OnItemClickListener with the holder and position.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class AreaChannelSubAdapter extends RecyclerView.Adapter<AreaChannelSubAdapter.MyViewHolder> {

    private List<Column> columns;

    private Context context;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;


    public AreaChannelSubAdapter(Context mContext, List<Column> columns) {
        this.columns = columns;
        this.context = mContext;
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Column column = columns.get(position);

        // The badge is chosen by tag: 0 shows HOT, 1 shows NEW, and any other value hides it. For
        // example, tag 1 with name A gives +A with a NEW badge.
        int tag = column.getTag();
        // The badge is reset first so a recycled holder never keeps the previous row's badge.
        // INVISIBLE still keeps its space in the layout.
        holder.tv_hot.setVisibility(View.INVISIBLE);

        // The delete icon of the shared label layout is always hidden in this list.
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());

        if (tag == 0) {//热门
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {//最新
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }


        // The click handler is attached only if a listener was set before this row was bound, and
        // it reports the position captured at bind time.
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
        private ImageView iv_del;
        private TextView tv_hot;

        public MyViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.label);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }
}
