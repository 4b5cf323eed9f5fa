/*
 * Binds an audio Content into a row showing the title with read state, the first image, the time
 * and the duration. xUtils injects the views from their ids in the constructor.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 音频条目：左文右图，时长
 */
public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.iv_photo)
    private ImageView photoIV;
    @ViewInject(R.id.tv_day)
    private TextView dayTV;
    @ViewInject(R.id.tv_duration)
    private TextView durationTV;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        // Only the first image, index 0, is shown.
        GlideUtils.loaderImage(context, content.getImgUrl(0), photoIV);
        ViewUtils.ShowTime(content, dayTV);
        // The duration string is shown exactly as the Content supplies it, with no formatting
        // here.
        durationTV.setText(content.getDuration());
    }
}
