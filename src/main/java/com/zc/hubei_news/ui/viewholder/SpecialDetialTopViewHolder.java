/*
 * Wraps the header image of a topic detail page: the view is found once at construction, and setup
 * loads a URL into it using the Context kept from construction.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * 专题栏目详情的头图
 */
public class SpecialDetialTopViewHolder {
    private final Context context;
    private final ImageView topImage;

    public SpecialDetialTopViewHolder(View itemView, Context context) {
        this.context = context;
        topImage = itemView.findViewById(R.id.top_image);
    }

    public void setup(String imgUrl) {
        GlideUtils.loaderImage(context, imgUrl, topImage);
    }
}
