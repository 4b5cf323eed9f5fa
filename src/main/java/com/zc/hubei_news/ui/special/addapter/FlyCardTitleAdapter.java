/*
 * Draws the column strip above the fly-card topic, where each Column shows its name in white when
 * isChosen is true and in grey otherwise. The list is held by reference, so the owner flips
 * isChosen on the columns and then notifies. Taps only report the view and position to the
 * listener.
 */
package com.zc.hubei_news.ui.special.addapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * 飞卡专题顶部的栏目条，选中的栏目高亮
 */
public class FlyCardTitleAdapter extends RecyclerView.Adapter<FlyCardTitleAdapter.ViewHolder> {
    private final Context context;
    private final List<Column> columns;
    private OnItemClickListener onItemClickListener;

    public FlyCardTitleAdapter(Context context, List<Column> columns) {
        this.context = context;
        this.columns = columns;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fly_card_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        // The selected state and the text colour both follow isChosen, so the two always agree
        // after a bind.
        holder.name.setSelected(column.isChosen());
        holder.name.setTextColor(context.getResources().getColor(column.isChosen() ? R.color.white : R.color.color_BBBBBB));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // With no listener set, a tap does nothing.
                    onItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no columns.
        return columns != null ? columns.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
