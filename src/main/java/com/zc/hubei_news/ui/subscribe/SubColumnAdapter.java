/*
 * Binds a list of Column objects to grid cells that show a name, a HOT or NEW badge and a hidden
 * delete icon. Taps, long presses and delete-icon taps are passed on to listeners set on the
 * adapter. The adapter reads and reorders the caller's list directly, so that list and the grid
 * stay in step. Drag moves arrive through onItemMove from the item touch callback, which moves the
 * entry in that shared list and reports the move so the grid animates it.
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
import com.zc.hubei_news.modules.ItemTouchHelperCallback;

import java.util.Collections;
import java.util.List;

/**
 * 订阅中的栏目样式的adapter
 */
public class SubColumnAdapter extends RecyclerView.Adapter<SubColumnAdapter.MyViewHolder> implements ItemTouchHelperCallback.OnItemPositionChangeListener {

    /**
     * Held by reference, not copied, so the owner's later changes to this list appear once it
     * calls a notify method.
     */
    private List<Column> columns;
    private Context context;
    private OnItemClickListener mListener;

    /**
     * Must be set before items are bound, because onBindViewHolder attaches the click and
     * long-click handlers only when this listener is non-null at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Read when the icon is tapped rather than at bind time, so setting it after binding still
     * takes effect.
     */
    private OnDeleteIconClickListener mDeleteListener;

    public SubColumnAdapter(Context context, List<Column> columnList) {
        this.columns = columnList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        // Tag 0 shows a HOT badge and tag 1 a NEW badge; any other value hides the badge.
        int tag = column.getTag();
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);//不显示控件 但是占据布局位置
        }
        // The delete icon is hidden on every bind, so its click handler fires only if something
        // else makes the icon visible.
        holder.iv_del.setVisibility(View.INVISIBLE);//不可见
        int base_position = column.getId();
        holder.textView.setText(column.getName());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    // getLayoutPosition is read at click time rather than using the bound
                    // position, so after drags the listener gets the cell's current index.
                    mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                }
            }
        });
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClickListener(holder, holder.getLayoutPosition());
                    // Returning false leaves the long press marked as not handled by this handler.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Example: for [A, B, C, D], moving 0 to 2 removes A to give [B, C, D], then inserts A at
     * index 2 to give [B, C, A, D].
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moving the entry and then reporting the move keeps the list and the grid in the
        // same order. Returning true reports the move as done.
        columns.add(toPosition, columns.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * 设置条目点击和长按事件
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int pos);

        void onItemLongClickListener(MyViewHolder holder, int pos);
    }

    /**
     * 设置删除icon点击事件
     */
    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }

    /**
     * Looks up the three child views once per inflated cell, so binding does not search the view
     * tree again.
     */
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
}
