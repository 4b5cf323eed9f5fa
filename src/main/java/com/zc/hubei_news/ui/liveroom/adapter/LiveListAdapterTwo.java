/*
 * Fills each row from a Content held in a list that the caller passed in. The list is kept by
 * reference and not copied, so the owner changes it and notifies the adapter itself. A null list
 * yields zero rows. Each holder looks up its child views once, from live_list_item_two.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 直播间列表：封面、标题、状态（预约/直播中/回看）、开始时间、参与人数，点击进入直播间
 */
public class LiveListAdapterTwo extends RecyclerView.Adapter<LiveListAdapterTwo.ViewHolder> {
    private final Context context;
    /**
     * The same list object the caller passed; onBindViewHolder assumes it is non-null whenever the
     * count is above zero.
     */
    private final List<Content> list;

    public LiveListAdapterTwo(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_list_item_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = list.get(position);
        holder.tvTitle.setText(content.getTitle());
        holder.tvTime.setText(content.getStartTime());
        // For example, a partCount of 25 shows "25人参与".
        holder.tvCount.setText(content.getPartCount() + "人参与");
        // The checks run in order, so if several status flags were true the earlier label wins.
        // When none is true the label is cleared, which keeps a recycled row from showing an old
        // status.
        if (content.iSLiveNotStart()) {
            holder.tvStatus.setText("预约");
        } else if (content.iSLivePlay()) {
            holder.tvStatus.setText("直播中");
        } else if (content.iSLiveComplete()) {
            holder.tvStatus.setText("回看");
        } else {
            holder.tvStatus.setText("");
        }
        GlideUtils.loaderImage(context, content.getImgUrl(), holder.ivImage);
        // The listener captures this row's content and is replaced on every bind, so a recycled
        // view never opens an earlier item.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvTime;
        TextView tvCount;

        /**
         * Looks up all child views once per holder, so binding does not repeat findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
