/*
 * Drives a ConvenientBanner of top live items, with a title line that follows the selected page.
 * It is a plain holder, not a RecyclerView one. setup builds one TopItemHolder per Content and
 * wires the page listener.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;

import java.util.List;

/**
 * 直播列表头部：置顶直播轮播，点击打开
 */
public class LiveTopViewHolder {
    private final ConvenientBanner convenientBanner;
    private final TextView title;

    public LiveTopViewHolder(View itemView, Context context) {
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
        title = itemView.findViewById(R.id.recommend_title);
    }

    public void setup(final List<Content> contents) {
        convenientBanner.setPages(new CBViewHolderCreator<BannerViewHolder.TopItemHolder>() {
            @Override
            public BannerViewHolder.TopItemHolder createHolder() {
                return new BannerViewHolder.TopItemHolder();
            }
        }, contents);
        // Looping is turned on only when there is more than one item, so a single item does not
        // scroll round to itself.
        convenientBanner.setCanLoop(contents.size() > 1);
        convenientBanner.setOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(contents.get(position).getTitle());
            }
        });
        // The title for page 0 is set directly rather than waiting for a page change, and an empty
        // list throws here.
        title.setText(contents.get(0).getTitle());
    }
}
