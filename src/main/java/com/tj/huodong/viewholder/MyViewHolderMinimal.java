/*
 * Binds a compact activity row with the small image pictureUrl, the name and the time range;
 * status and participants are not shown.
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
 * 活动列表简洁样式（112）：小图、标题、时间
 */
public class MyViewHolderMinimal extends RecyclerView.ViewHolder {
    private final ImageView ivPic;
    private final TextView tvTitle;
    private final TextView tvTime;

    public MyViewHolderMinimal(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_huodong_pic);
        tvTitle = itemView.findViewById(R.id.tv_huodong_title);
        tvTime = itemView.findViewById(R.id.tv_huodong_time);
    }

    public void setData(HuodongListItem item, Context context) {
        GlideUtils.loadImage(ivPic, item.getPictureUrl());
        tvTitle.setText(item.getActivityName());
        // Start and end are joined with a dash, so start "a" and end "b" read "a—b", and a null
        // end shows as "null".
        tvTime.setText(item.getStartTime() + "—" + item.getEndTime());
    }
}
