/*
 * Binds the "recommended" header row: the same layout as the subscription header, with the add
 * link always hidden and a horizontal list of recommended media accounts. A tap on an account
 * reports its position to the detail listener. The more link and the adapter's more cell both call
 * onItemClickMediaMore, so the host decides where they lead.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

/**
 * 推荐页头部：推荐的自媒体号横向列表，“更多”进入分类
 */
public class MediaRecommendTopBinder extends QuickItemBinder<MediaListDataBean> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreListener clickMediaMoreListener;

    public MediaRecommendTopBinder(OnClickMediaDetailListener detailListener, OnClickMediaMoreListener moreListener) {
        this.clickMediaDetailListener = detailListener;
        this.clickMediaMoreListener = moreListener;
    }

    /**
     * Rebuilds the layout manager and the adapter on each bind, so the row always shows the
     * current data object.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaListDataBean data) {
        TextView titleTV = baseViewHolder.getView(R.id.tv_top_title);
        TextView moreTV = baseViewHolder.getView(R.id.tv_more);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_media);
        // Hidden explicitly because this header never offers the add link.
        baseViewHolder.getView(R.id.tv_add).setVisibility(View.GONE);
        titleTV.setText("推荐");
        // The more link's text is not set here, so it shows whatever the layout defines.
        moreTV.setOnClickListener(v -> clickMediaMoreListener.onItemClickMediaMore());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        HomeMediaCategoryItemAdapter adapter = new HomeMediaCategoryItemAdapter(getContext(), data.getList());
        adapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is relative to data.getList(), and the listener resolves it against
                // that same list.
                clickMediaDetailListener.onItemClickMediaDetail(position);
            }

            @Override
            public void onClickMore(View view) {
                clickMediaMoreListener.onItemClickMediaMore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_top_list_layout;
    }
}
