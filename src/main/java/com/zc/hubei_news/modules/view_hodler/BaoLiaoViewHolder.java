/*
 * Binds a Content into a row showing the member's circular avatar and nickname, the title, the
 * first image and the time. xUtils injects the views from their ids in the constructor.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 爆料条目：爆料人、标题、第一张图、时间
 */
public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_head)
    private ImageView headIV;
    @ViewInject(R.id.tv_name)
    private TextView nameTV;
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.iv_photo)
    private ImageView photoIV;
    @ViewInject(R.id.tv_day)
    private TextView dayTV;

    public BaoLiaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        GlideUtils.loaderCircleHead(context, content.getMemberResourceUrl(), headIV);
        nameTV.setText(content.getMemberNickname());
        ViewUtils.ShowTitle(content, titleTV);
        String url = content.getImgUrl(0);
        // The photo view is GONE when the first image URL is empty, so the text takes its space.
        // The image load below still runs with that URL either way.
        photoIV.setVisibility(StringUtil.isEmpty(url) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, url, photoIV);
        ViewUtils.ShowTime(content, dayTV);
    }
}
