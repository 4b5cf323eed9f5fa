/*
 * Holds one cell of a horizontal media-account list, showing the account name and a circular icon
 * loaded through GlideUtils from getLconImagePath.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * 横向自媒体号列表的一格：头像 + 名称
 */
public class HomeMediaCategoryViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView photoIV;
    private TextView nameTV;

    /**
     * Looks up both child views once, so onBind only has to set values.
     */
    public HomeMediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        photoIV = itemView.findViewById(R.id.media_anthor_photo);
        nameTV = itemView.findViewById(R.id.media_anthor_title);
    }

    /**
     * A null item returns early, so the name and image from whatever this recycled holder showed
     * before stay on screen.
     */
    public void onBind(MeidaListBean media) {
        if (media == null) {
            return;
        }
        nameTV.setText(media.getName());
        GlideUtils.loaderGlideCircleImageIC(mContext, media.getLconImagePath(), photoIV);
    }
}
