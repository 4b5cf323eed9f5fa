/*
 * Shows a Content's scroll recommend list as a horizontal RecyclerView through
 * ScrollRecommendListAdapter; xUtils injects the view from its id in the constructor.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 横向滚动的推荐按钮行（listAppButton）
 */
public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.recycleView)
    private RecyclerView recyclerView;

    public ScrollAreaViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // The layout manager and adapter are rebuilt on each bind, so a recycled holder drops the
        // previous content's items. The list is passed on as given, including null.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new ScrollRecommendListAdapter(context, content.getScrollRecommendList()));
    }
}
