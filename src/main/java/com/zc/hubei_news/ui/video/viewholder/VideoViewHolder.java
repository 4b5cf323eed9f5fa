/*
 * Binds a video card used by both related-video adapters: the title text, the time through
 * ViewUtils.ShowTime, and the cover from getImgUrl loaded by GlideUtils. The item layout must
 * contain iv_image, tv_title and tv_time, otherwise the lookups return null and binding fails.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

/**
 * 视频条目：封面、标题、时间
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;

    public VideoViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
    }

    public void setContent(Content content, Context context) {
        tvTitle.setText(content.getTitle());
        ViewUtils.ShowTime(content, tvTime);
        GlideUtils.loaderImage(context, content.getImgUrl(), ivImage);
    }
}
