/*
 * Shows category names from ChooseCategoryBean items, drawing the chosen one in the checked text
 * colour and the others in the normal colour. Taps are reported to the listener by position only.
 * The adapter never changes the choose flags itself, so the listener has to update them and
 * refresh the adapter.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.List;

/**
 * 横向分类条，选中的分类以选中色显示
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Kept by reference, so the caller's changes to choose flags or items show up after it
     * notifies the adapter.
     */
    private final List<ChooseCategoryBean> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CategoryAdapter(List<ChooseCategoryBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChooseCategoryBean bean = list.get(position);
        holder.tvName.setText(bean.getCategory().getName());
        // Both colours are set explicitly, so a recycled row never keeps the chosen colour from
        // the item it showed before.
        holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                bean.isChoose() ? R.color.main_tab_text_color_checked : R.color.main_tab_text_color_normal));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it reflects moves since binding; it can be
                // -1 while the row is being removed, and that value reaches the listener
                // unchanged.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
