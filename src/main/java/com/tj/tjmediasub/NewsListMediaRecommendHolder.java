/*
 * Row holder for the media recommendation entry in a news list. It inflates its own layout and
 * opens the more-subscriptions screen through TJMediaSubProviderImplWrap, using the tapped view's
 * context.
 */
package com.tj.tjmediasub;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;

/**
 * 新闻列表里的自媒体推荐入口：点击“更多”进入更多订阅
 */
public class NewsListMediaRecommendHolder extends RecyclerView.ViewHolder {

    public NewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // false keeps the inflated row detached so that RecyclerView can attach it itself.
        super(inflater.inflate(R.layout.tjmediasub_holder_media_recommend, parent, false));
        itemView.findViewById(R.id.tv_more).setOnClickListener(v ->
                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(v.getContext()));
    }
}
