/*
 * Binds a card-style activity row from the large image bigPicUrl, the name and the status label.
 * No time, address or participant count is shown, and labels come from
 * HuoDongViewHolder.statusText so all list styles agree.
 */
package com.tj.huodong.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 活动列表卡片样式（116）：大图与标题
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivPic;
    private final TextView tvTitle;
    private final TextView tvStatus;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_huodong_pic);
        tvTitle = itemView.findViewById(R.id.tv_huodong_title);
        tvStatus = itemView.findViewById(R.id.tv_huodong_status);
    }

    public void setData(HuodongListItem item) {
        GlideUtils.loadImage(ivPic, item.getBigPicUrl());
        tvTitle.setText(item.getActivityName());
        // A status other than "1", "2" or "3" leaves the label empty.
        tvStatus.setText(HuoDongViewHolder.statusText(item.getStatus()));
    }
}
