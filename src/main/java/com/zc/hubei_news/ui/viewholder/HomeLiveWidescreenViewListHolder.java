/*
 * Binds a widescreen live row, with the title set through ViewUtils.ShowTitle and the large image
 * from getImgUrlBig loaded through GlideUtils. The fields are injected by xUtils in the
 * constructor. setData takes the context first, unlike the content-first order of the sibling
 * holders.
 */
package com.zc.hubei_news.ui.viewholder;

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
 * 直播宽屏条目：标题与封面
 */
public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.iv_photo)
    private ImageView photoIV;

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        ViewUtils.ShowTitle(content, titleTV);
        GlideUtils.loaderImage(context, content.getImgUrlBig(), photoIV);
    }
}
