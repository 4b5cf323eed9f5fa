/*
 * Lists recommended services from a list fixed at construction, each row an icon loaded through
 * GlideUtils plus a name. A tap is reported to the listener with the item's position.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 首页推荐服务：图标与名称，点击交给 OnItemClickListener
 */
public class HomeRecommendServiceAdapter extends RecyclerView.Adapter<HomeRecommendServiceAdapter.ViewHolder> {
    private final Context context;
    private final List<RecommendServiceData.ServiceJsonArrayBean> list;
    private OnItemClickListener mOnItemClickListener;

    public HomeRecommendServiceAdapter(Context context, List<RecommendServiceData.ServiceJsonArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        RecommendServiceData.ServiceJsonArrayBean bean = list.get(position);
        GlideUtils.loaderImage(context, bean.getLogoPictureUrl(), holder.icon);
        holder.name.setText(bean.getName());
        // The position reported is the one captured at this bind, not read again at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the tap happens, so it may be set after rows are
                // bound. Without a listener, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never reached with it.
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
