/*
 * Binds the caller's list of subscribed columns into label cells and lets the grid reorder them by
 * dragging. ItemTouchHelperCallback calls onItemMove, which rearranges the same List object the
 * caller passed in, notifies the RecyclerView and then forwards the move to OnItemMoveListener. In
 * edit mode, a cell whose column may be unsubscribed shows a delete icon. A click on that icon
 * only reports the position to OnDeleteIconClickListener, and removing the column is up to that
 * listener.
 */
package com.zc.hubei_news.modules;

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

/**
 * 首页订阅页上部已订阅栏目：编辑模式下可取消的栏目显示删除图标，拖动排序直接改调用方的列表
 */
public class ComposSubColumnAdapter extends RecyclerView.Adapter<ComposSubColumnAdapter.MyViewHolder> implements ItemTouchHelperCallback.OnItemPositionChangeListener {

    private Context context;
    private List<Column> columns;
    private boolean isEdit;
    private OnItemClickListener mListener;
    private OnDeleteIconClickListener mDeleteListener;
    private OnItemMoveListener mMoveListener;

    public ComposSubColumnAdapter(Context context, List<Column> columns, boolean isEdit) {
        this.context = context;
        this.columns = columns;
        this.isEdit = isEdit;
    }

    /**
     * Changes only the flag. Cells already on screen keep their current delete-icon state until
     * they are bound again, for example after notifyDataSetChanged.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.mDeleteListener = listener;
    }

    public void setItemMoveListener(OnItemMoveListener listener) {
        this.mMoveListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Column column = columns.get(position);
        holder.textView.setText(column.getName());
        // The hot badge is never shown in this list; INVISIBLE still keeps its space in the cell
        // layout.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        // subscribed 为1的栏目不可取消
        holder.iv_del.setVisibility(isEdit && column.getSubscribed() != 1 ? View.VISIBLE : View.INVISIBLE);
        // Positions are read with getLayoutPosition at click time rather than captured at bind, so
        // after drags the listener gets the cell's current place.
        holder.iv_del.setOnClickListener(v -> {
            if (mDeleteListener != null) {
                mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClickListener(holder, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onItemLongClickListener(holder, holder.getLayoutPosition());
            }
            // Returning false leaves the long press unconsumed by this listener.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Removes, then reinserts, shifting the items in between. Example: for [A,B,C,D] moved 0
        // to 2, the remove gives [B,C,D] and inserting A at 2 gives [B,C,A,D].
        columns.add(toPosition, columns.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        if (mMoveListener != null) {
            mMoveListener.onItemMove(fromPosition, toPosition);
        }
        // Always true, so ItemTouchHelper treats every drag step as done and continues from the
        // new position.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);

        void onItemLongClickListener(MyViewHolder holder, int position);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }

    public interface OnItemMoveListener {
        void onItemMove(int srcPosition, int distPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.label);
            iv_del = itemView.findViewById(R.id.iv_del);
            tv_hot = itemView.findViewById(R.id.tv_hot);
        }
    }
}
