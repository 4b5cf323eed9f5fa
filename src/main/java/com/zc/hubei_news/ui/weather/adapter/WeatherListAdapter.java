/*
 * Shows the saved cities by city code. The owner supplies the list, the edit flag and both click
 * listeners through setters, and until a list is set the count is zero. Each bind writes the row
 * position into the tags of the row and of its delete button, so one shared listener tells rows
 * apart by reading the tag.
 */
package com.zc.hubei_news.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;

import java.util.List;

/**
 * 我的城市列表：编辑状态下每行显示删除按钮。条目和删除按钮的 tag 为所在位置。
 */
public class WeatherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held as given, not copied, so changes the owner makes to it show after the next notify.
     */
    private List<Weather> cityList;
    private boolean isEditable;
    private View.OnClickListener deleteListener;
    private View.OnClickListener itemListener;

    public WeatherListAdapter(Context context) {
        this.context = context;
    }

    public void setCityList(List<Weather> cityList) {
        this.cityList = cityList;
    }

    public void setIsEditable(boolean isEditable) {
        // Only rows bound afterwards see the new flag; the owner has to refresh the adapter to
        // show or hide delete buttons.
        this.isEditable = isEditable;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemListener(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.weather_city_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Weather weather = cityList.get(position);
        TextView name = holder.itemView.findViewById(R.id.city_name);
        View delete = holder.itemView.findViewById(R.id.city_item_delete);
        name.setText(weather.getwCity() == null ? "" : weather.getwCity().getCityCode());
        delete.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // Tags hold the position as an Integer and are set on every bind, so recycled rows carry
        // their current position.
        holder.itemView.setTag(position);
        delete.setTag(position);
        holder.itemView.setOnClickListener(itemListener);
        delete.setOnClickListener(deleteListener);
    }

    @Override
    public int getItemCount() {
        return cityList == null ? 0 : cityList.size();
    }
}
