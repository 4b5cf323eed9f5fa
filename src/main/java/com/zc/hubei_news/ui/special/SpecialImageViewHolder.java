/*
 * Binds one special-topic row. xUtils injects the image and title views from the item view in the
 * constructor, and setData then shows the title and loads the big image.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题条目：大图与标题
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;

    public SpecialImageViewHolder(View itemView) {
        super(itemView);
        // Injection must run before setData, since the annotated fields stay null until then.
        x.view().inject(this, itemView);
    }

    public void setData(Content info, String search, Context context) {
        tv_item_title.setText(info.getTitle());
        GlideUtils.loaderImage(context, info.getImgUrlBig(), image);
    }
}
