/*
 * RecyclerView adapter for a list of app themes. Each row shows the theme name, with a check mark
 * when the bean is flagged as checked. Taps are passed to an optional listener as a row position,
 * and the listener owner updates the flags and notifies the adapter; this class never changes
 * which theme is checked.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.bean.AppThemeDataBean;
import com.zc.hubei_news.R;

import java.util.List;

/**
 * 主题选项，选中的主题显示勾选
 */
public class ThemeSettingsAdapter extends RecyclerView.Adapter<ThemeSettingsAdapter.ViewHolder> {

    private Context context;
    private List<AppThemeDataBean> themeList;
    private OnItemClickListener onItemClickListener;

    public ThemeSettingsAdapter(Context context, List<AppThemeDataBean> themeList) {
        this.context = context;
        this.themeList = themeList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppThemeDataBean bean = themeList.get(position);
        holder.tv_name.setText(bean.getName());
        // INVISIBLE instead of GONE keeps the space for the mark, so row layout does not shift
        // when the selection changes.
        holder.tv_check.setVisibility(bean.isThemeChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so it stays correct
            // after items move; taps are ignored while no listener is set.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return themeList != null ? themeList.size() : 0;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_check;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_check = itemView.findViewById(R.id.tv_check);
        }
    }
}
