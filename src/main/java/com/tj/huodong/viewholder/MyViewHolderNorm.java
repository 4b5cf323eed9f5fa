/*
 * Binds a wide activity row from bigPicUrl, the name, the time range and the status label.
 * tv_share is public and setData never touches it, so any share behaviour has to be attached from
 * outside.
 */
package com.tj.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 活动列表宽屏样式（111），带分享按钮
 */
public class MyViewHolderNorm extends RecyclerView.ViewHolder {
    private final ImageView ivPic;
    private final TextView tvTitle;
    private final TextView tvTime;
    private final TextView tvStatus;
    public TextView tv_share;

    public MyViewHolderNorm(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_huodong_pic);
        tvTitle = itemView.findViewById(R.id.tv_huodong_title);
        tvTime = itemView.findViewById(R.id.tv_huodong_time);
        tvStatus = itemView.findViewById(R.id.tv_huodong_status);
        tv_share = itemView.findViewById(R.id.tv_share);
    }

    public void setData(HuodongListItem item, Context context) {
        GlideUtils.loadImage(ivPic, item.getBigPicUrl());
        tvTitle.setText(item.getActivityName());
        tvTime.setText(item.getStartTime() + "—" + item.getEndTime());
        // Status labels come from HuoDongViewHolder.statusText, so changing the codes there
        // changes every list style.
        tvStatus.setText(HuoDongViewHolder.statusText(item.getStatus()));
    }
}
