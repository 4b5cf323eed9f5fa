/*
 * Feeds a swipe-card view, where each Content becomes one card built from item_fly_card showing
 * its picture and title. The list can be swapped with setData, and a null list gives no cards.
 */
package com.zc.hubei_news.ui.special.addapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.waynetoo.swipecardsview.BaseCardAdapter;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 飞卡专题的卡片：图片与标题
 */
public class FlyCardAdapter extends BaseCardAdapter {
    private List<Content> data;
    private final Context context;

    public FlyCardAdapter(List<Content> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<Content> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_fly_card;
    }

    @Override
    public void onBindData(int position, View cardview) {
        // Views are looked up on every bind because this adapter keeps no holder.
        Content content = data.get(position);
        ImageView image = cardview.findViewById(R.id.iv_image);
        TextView title = cardview.findViewById(R.id.tv_title);
        // Uses imgUrl, not the big image that the special row holder loads.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        title.setText(content.getTitle());
    }
}
