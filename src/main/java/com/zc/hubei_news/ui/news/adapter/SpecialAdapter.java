/*
 * Renders one row per Column through SpecialSectionViewHolder, passing along the shared countId
 * and style data. The setters store values without notifying observers, so the owner sets them and
 * then refreshes the list. The column list is kept by reference.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.ui.viewholder.SpecialSectionViewHolder;

import java.util.List;

/**
 * 专题页：每个栏目一段（栏目名 + 内容列表），由 SpecialSectionViewHolder 绑定
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialSectionViewHolder> {
    private final Context context;
    private List<Column> columns;
    private int countId;
    private int templateStyle;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    public void setColumns(List<Column> columns) {
        // Stores the reference only; rows change after the caller notifies the adapter.
        this.columns = columns;
    }

    @NonNull
    @Override
    public SpecialSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpecialSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.special_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialSectionViewHolder holder, int position) {
        // Set on every bind, so a recycled holder has the current value before setColumn runs.
        holder.setCountId(countId);
        // Passes the column together with its position in the list and the shared style data.
        holder.setColumn(context, columns.get(position), position, columnTemplateStyleData);
    }

    @Override
    public int getItemCount() {
        // A null column list yields zero rows.
        return columns != null ? columns.size() : 0;
    }
}
