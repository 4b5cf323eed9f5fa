/*
 * Binds the "my subscriptions" header row: a title, an "all" link, an add link and a horizontal
 * list of subscribed media accounts. Every click is passed to the two listeners given at
 * construction, so the hosting screen decides what opens; this binder only maps views to
 * callbacks. It uses the shared media_top_list_layout and shows the add link only when the list is
 * empty.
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
 * 订阅页头部：我订阅的号横向列表；“全部”进入我的订阅，没有订阅时“去订阅”进入分类
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaListDataBean> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreListener clickMediaMoreListener;

    public MediaFollowTopBinder(OnClickMediaDetailListener detailListener, OnClickMediaMoreListener moreListener) {
        this.clickMediaDetailListener = detailListener;
        this.clickMediaMoreListener = moreListener;
    }

    /**
     * Runs on every bind, so each time the row is shown again a new horizontal layout manager and
     * a new adapter replace the old ones.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaListDataBean data) {
        TextView titleTV = baseViewHolder.getView(R.id.tv_top_title);
        TextView moreTV = baseViewHolder.getView(R.id.tv_more);
        TextView addTV = baseViewHolder.getView(R.id.tv_add);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_media);
        titleTV.setText("我的订阅");
        moreTV.setText("全部");
        // "All" goes to the subscription-more callback, while the add link and the adapter's more
        // cell both go to the media-more callback.
        moreTV.setOnClickListener(v -> clickMediaMoreListener.onItemClickMySubscribeMore());
        addTV.setOnClickListener(v -> clickMediaMoreListener.onItemClickMediaMore());

        // Null and empty count the same; with no subscriptions the add link appears, and the
        // adapter still receives that same data.
        boolean empty = data.getList() == null || data.getList().isEmpty();
        addTV.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        HomeMediaCategoryItemAdapter adapter = new HomeMediaCategoryItemAdapter(getContext(), data.getList());
        adapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the tapped position is passed, so the listener has to look the account up
                // in its own copy of the list.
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
