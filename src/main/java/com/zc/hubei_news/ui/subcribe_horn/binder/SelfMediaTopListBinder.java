/*
 * Binds the media-account header of search results. It hides the layout's RecyclerView and add
 * link and instead inflates up to four account cells into a plain LinearLayout. Each cell opens
 * that account's detail page. The more link opens the media search results for the title given at
 * construction.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * 搜索结果头部：匹配的自媒体号（最多 4 个），“更多”进入自媒体号检索结果
 */
public class SelfMediaTopListBinder extends QuickItemBinder<SearchSelfMediaPersonBean> {
    /**
     * Caps the number of cells: with 6 matches, cells 0 to 3 are built and the rest can be reached
     * only through the more link.
     */
    private static final int MAX_SHOW = 4;
    private String title;

    public SelfMediaTopListBinder(String title) {
        this.title = title;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchSelfMediaPersonBean bean) {
        baseViewHolder.getView(R.id.rv_media).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.tv_add).setVisibility(View.GONE);
        TextView titleTV = baseViewHolder.getView(R.id.tv_top_title);
        titleTV.setText("媒体号");
        baseViewHolder.getView(R.id.tv_more).setOnClickListener(v -> OpenHandler.openSearchSubMediaMoreActivity(getContext(), title));

        LinearLayout container = baseViewHolder.getView(R.id.ll_media_container);
        // Clearing first matters because a rebound holder still contains the previous result's
        // cells; without it they would pile up.
        container.removeAllViews();
        // A missing data wrapper or a missing list leaves the container empty.
        List<MediaSubChannelBean> list = bean.getData() == null ? null : bean.getData().getList();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size() && i < MAX_SHOW; i++) {
            MediaSubChannelBean media = list.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.home_media_category_item, container, false);
            ((TextView) item.findViewById(R.id.media_anthor_title)).setText(media.getName());
            GlideUtils.loaderGlideCircleImageIC(getContext(), media.getLconImagePath(), (ImageView) item.findViewById(R.id.media_anthor_photo));
            // media is effectively final within each loop pass, so each cell opens its own
            // account.
            item.setOnClickListener(v -> OpenHandler.openMediaDetail(getContext(), media.getId()));
            container.addView(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_top_list_layout;
    }
}
