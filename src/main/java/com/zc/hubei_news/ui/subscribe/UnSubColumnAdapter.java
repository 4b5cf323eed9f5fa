/*
 * Shows each column as a "+"-prefixed label in a RecyclerView, with a HOT or NEW badge chosen from
 * the column's tag. onCreateViewHolder inflates one label layout into a MyViewHolder that caches
 * the label, badge and delete icon, and onBindViewHolder fills it from the list given to the
 * constructor. Item clicks go to the optional OnItemClickListener, which must be set before rows
 * are bound to be attached.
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

public class UnSubColumnAdapter extends RecyclerView.Adapter<UnSubColumnAdapter.MyViewHolder> {
    private List<Column> columns;
    private OnItemClickListener mListener;
    private Context context;


    public UnSubColumnAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public UnSubColumnAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        UnSubColumnAdapter.MyViewHolder myViewHolder = new UnSubColumnAdapter.MyViewHolder(mView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(UnSubColumnAdapter.MyViewHolder holder, int position) {
        Column column = columns.get(position);
        int tag = column.getTag();
        // Both the badge and the delete icon are reset first because holders are reused; the
        // delete icon stays hidden on every row here.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());
        // Tag 0 shows HOT, tag 1 shows NEW, and any other tag keeps the badge hidden.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }


        // With no listener at bind time the row gets no click handler, so setting one later only
        // affects rows bound afterwards.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when this row was bound.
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

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(UnSubColumnAdapter.MyViewHolder holder, int position);
    }

}
