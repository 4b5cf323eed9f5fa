/*
 * Shows service search results as a list of round icons with names. setContent replaces the whole
 * list and refreshes every row. A row tap is reported, with its position and bean, through an
 * optional listener that can be set at any time.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.FloorServiceBean;

import java.util.ArrayList;
import java.util.List;

public class AppServiceSearchAdapter extends RecyclerView.Adapter<AppServiceSearchAdapter.ServiceHolder> {
    /**
     * The adapter owns this list and it is never null. setContent copies entries into it rather
     * than keeping the caller's list.
     */
    private List<FloorServiceBean.ListData> mList = new ArrayList<>();

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_home_button_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        FloorServiceBean.ListData bean = mList.get(position);
        holder.columnName.setText(bean.getName());
        // The status indicator in the shared button layout is always hidden for search results.
        holder.view_status.setVisibility(View.GONE);
        GlideUtils.loadCircleImage(holder.columnImg, bean.getLogoPictureUrl());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position and bean are fixed when the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Passing null clears the results. Either way the whole list is redrawn with
     * notifyDataSetChanged.
     */
    public void setContent(List<FloorServiceBean.ListData> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        /**
         * 分类名称
         */
        TextView columnName;
        /**
         * 分类图片
         */
        ImageView columnImg;
        View view_status;
        View ll_item;

        public ServiceHolder(@NonNull View itemView) {
            super(itemView);
            columnName = itemView.findViewById(R.id.tv_name);
            columnImg = itemView.findViewById(R.id.iv_photo);
            view_status = itemView.findViewById(R.id.view_status);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int pos, FloorServiceBean.ListData item);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
