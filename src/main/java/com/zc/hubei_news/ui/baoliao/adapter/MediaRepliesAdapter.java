/*
 * Shows the replies under a report detail, one row per MediaRepliesBean with avatar, name, time
 * and comment text. The list reference is kept rather than copied, and each bind reads the item at
 * its position; the theme color given to the constructor is applied to every name.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 报料详情下的评论回复列表；主题色不为 0 时用于昵称
 */
public class MediaRepliesAdapter extends RecyclerView.Adapter<MediaRepliesAdapter.ReplyViewHolder> {
    private Context mContext;
    private List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> mList;
    /**
     * Color value for reply names; 0 means the layout's own name color is kept.
     */
    private int themeColor;

    public MediaRepliesAdapter(Context context, List<NewBaoLiaoDetail.DataBean.MediaRepliesBean> list, int themeColor) {
        this.mContext = context;
        this.mList = list;
        this.themeColor = themeColor;
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoliao_media_reply_item, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        NewBaoLiaoDetail.DataBean.MediaRepliesBean reply = mList.get(position);
        holder.name.setText(reply.getMemberName());
        // The check is the same for every row, because themeColor is fixed for the adapter's whole
        // life.
        if (themeColor != 0) {
            holder.name.setTextColor(themeColor);
        }
        holder.time.setText(reply.getCreatedTime());
        holder.content.setText(reply.getComment());
        // The avatar is loaded as a circle through GlideUtils.
        GlideUtils.loaderCircleHead(mContext, reply.getPortrait(), holder.photo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Views are looked up once per row by id, so binding does no further lookups.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;
        TextView time;
        TextView content;

        ReplyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_reply_photo);
            name = itemView.findViewById(R.id.tv_reply_name);
            time = itemView.findViewById(R.id.tv_reply_time);
            content = itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
