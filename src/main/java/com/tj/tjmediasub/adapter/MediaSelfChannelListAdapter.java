/*
 * Shows channels in a RecyclerView backed by a list the caller owns and keeps changing, so the
 * caller's edits appear after a notify. Every row's subscribe button carries its row's bean as the
 * tag and shares one click listener set by the caller, which reads the tag to learn which channel
 * was tapped. A row tap instead passes the adapter position. notifyDataSubscribe and clear change
 * that shared list in place and then notify.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 自媒体号列表：头像、名称、简介和订阅按钮（按钮的 tag 是该行的数据）
 */
public class MediaSelfChannelListAdapter extends RecyclerView.Adapter<MediaSelfChannelListAdapter.ChannelViewHolder> {

    /**
     * Used only to inflate rows.
     */
    private Context context;
    /**
     * The same list instance the caller passed in; the adapter and the caller see the same
     * contents.
     */
    private List<MediaSelfFreChannelBean> mList;
    /**
     * One listener shared by every row's subscribe button; if null, the buttons get no click
     * handling.
     */
    private View.OnClickListener subClickListener;
    private MyOnItemClickListener listener;

    public MediaSelfChannelListAdapter(Context context, List<MediaSelfFreChannelBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新某一行的订阅状态
     */
    public void notifyDataSubscribe(int position, int subState) {
        // A null list or an out-of-range position is ignored without notifying. For example, -1
        // does nothing.
        if (mList != null && position >= 0 && position < mList.size()) {
            // Stored as given; on rebind only 1 shows "已订阅" and any other value shows "订阅".
            mList.get(position).setIsubscribe(subState);
            notifyItemChanged(position);
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        // Runs even when mList is null, so the view always refreshes, to zero rows in that case.
        notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjmediasub_item_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        MediaSelfFreChannelBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.introduce.setText(bean.getIntroduce());
        GlideUtils.loadCircleImage(holder.image, bean.getImagePath());
        // Only exactly 1 counts as subscribed.
        boolean subscribed = bean.getIsubscribe() == 1;
        holder.subscribe.setText(subscribed ? "已订阅" : "订阅");
        // The selected state mirrors the subscribed flag for any state-based styling of the
        // button.
        holder.subscribe.setSelected(subscribed);
        // The tag is how the shared listener finds the tapped channel, since it gets no position.
        holder.subscribe.setTag(bean);
        holder.subscribe.setOnClickListener(subClickListener);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than taken from the bind argument, so
                // inserts or removals after binding still give the current row; it is -1 if the
                // row is no longer in the adapter.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, introduce, subscribe;

        ChannelViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_media_image);
            name = itemView.findViewById(R.id.tv_media_name);
            introduce = itemView.findViewById(R.id.tv_media_introduce);
            subscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }
}
