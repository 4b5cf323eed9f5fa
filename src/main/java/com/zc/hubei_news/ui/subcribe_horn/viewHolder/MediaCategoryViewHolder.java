/*
 * Holds one cell of a media category grid, showing the category name and its image loaded through
 * GlideUtils.loaderImage.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * 自媒体分类格子：图标 + 分类名
 */
public class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView iconIV;
    private TextView nameTV;

    /**
     * Keeps the context for image loading and finds both views once, here.
     */
    public MediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        iconIV = itemView.findViewById(R.id.iv_category);
        nameTV = itemView.findViewById(R.id.tv_category_name);
    }

    /**
     * A null bean returns early, so a reused holder keeps its earlier name and image.
     */
    public void onBind(CategoryBean categoryBean) {
        if (categoryBean == null) {
            return;
        }
        nameTV.setText(categoryBean.getCategoryName());
        GlideUtils.loaderImage(mContext, categoryBean.getImagePath(), iconIV);
    }
}
