/*
 * Shows a Content's style slices as swipeable pages in a ViewPager, whose view xUtils injects from
 * its id in the constructor.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.MultiplePagerAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题下面的推荐图片（styleType 8）：横向翻页，每页一条推荐内容
 */
public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // With no slices, no adapter is built, and the pager keeps whatever adapter it already
        // has.
        if (content.getStyleSliceArrays() == null) {
            return;
        }
        viewPager.setAdapter(new MultiplePagerAdapter(context, content.getStyleSliceArrays()));
    }
}
