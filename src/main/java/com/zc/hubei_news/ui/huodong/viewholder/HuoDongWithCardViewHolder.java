/*
 * Binds one activity content to a card row with a big image, a title at the standard font size, a
 * start-to-end time range and a status label.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 列表中的活动卡片：大图、标题、活动时间、状态
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_huodong_pic)
    private ImageView ivPic;
    @ViewInject(R.id.tv_huodong_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_huodong_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_huodong_status)
    private TextView tvStatus;

    /**
     * xUtils fills the annotated fields from itemView here; setData needs this to have run.
     */
    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        tvTitle.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        GlideUtils.loaderImage(context, content.getImgUrlBig(), ivPic);
        // The two times are joined with 至; a null time appears as the text "null".
        tvTime.setText(content.getStartTime() + "至" + content.getEndTime());
        // 状态 1:未开始，2:进行中，3 已结束
        int status = content.getStatus();
        // Any status other than 1, 2 or 3, including 0, leaves the label empty.
        tvStatus.setText(status == 1 ? "未开始" : status == 2 ? "进行中" : status == 3 ? "已结束" : "");
    }
}
