/*
 * Binds one activity row: the image from pictureUrl, the name, a start—end time line, and a status
 * line with the participant count. statusText maps status codes to labels and is package-visible,
 * so the card and wide holders reuse it.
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
 * 活动列表默认样式（110）：图、标题、时间、状态、参与人数；showAddress 为 true 时显示地址
 */
public class HuoDongViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivPic;
    private final TextView tvTitle;
    private final TextView tvTime;
    private final TextView tvStatus;
    private final TextView tvAddress;
    private final boolean showAddress;

    public HuoDongViewHolder(View itemView, boolean showAddress) {
        super(itemView);
        // This flag is fixed for each holder, so address visibility is decided when the holder is
        // created, not for each item.
        this.showAddress = showAddress;
        ivPic = itemView.findViewById(R.id.iv_huodong_pic);
        tvTitle = itemView.findViewById(R.id.tv_huodong_title);
        tvTime = itemView.findViewById(R.id.tv_huodong_time);
        tvStatus = itemView.findViewById(R.id.tv_huodong_status);
        tvAddress = itemView.findViewById(R.id.tv_huodong_address);
    }

    public void setData(HuodongListItem item, Context context) {
        GlideUtils.loadImage(ivPic, item.getPictureUrl());
        tvTitle.setText(item.getActivityName());
        tvTime.setText(item.getStartTime() + "—" + item.getEndTime());
        // Status "1" with 12 participants reads "进行中  已有12人参加"; an unknown status leaves only the
        // count part after two spaces.
        tvStatus.setText(statusText(item.getStatus()) + "  已有" + item.getParticipantsNumber() + "人参加");
        tvAddress.setVisibility(showAddress ? View.VISIBLE : View.GONE);
        tvAddress.setText(item.getAddress());
    }

    /**
     * 进行中"1"、即将开始"2"、已结束"3"，其他为空
     */
    static String statusText(String status) {
        // Comparing from the literal side makes a null status fall through to the empty label.
        if ("1".equals(status)) {
            return "进行中";
        } else if ("2".equals(status)) {
            return "即将开始";
        } else if ("3".equals(status)) {
            return "已结束";
        }
        return "";
    }
}
