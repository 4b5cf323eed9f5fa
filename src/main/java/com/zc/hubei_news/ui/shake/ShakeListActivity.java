/*
 * Paged list of draw raffles; tapping a row opens that item's content. onCreate binds the views,
 * wires the refresh, load-more and click listeners to the adapter, then requests the first page.
 * Pull-to-refresh resets the shared page and empties the adapter before reloading, load-more
 * advances the page first, and each successful response appends its parsed items to the adapter
 * and passes them to the list's load-more handling.
 */
package com.zc.hubei_news.ui.shake;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shake.adapter.ShakeListAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_shake_list)
public class ShakeListActivity extends BaseActivity {

    private ShakeListAdapter madapter;
    private List<Content> mList;

    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.live_fragment_listView)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by refresh, load-more and loadData; both listeners change it before loadData reads it
     * for the request.
     */
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the @ViewInject fields, and findview uses them right after, so it must
        // come first.
        x.view().inject(this);
        findview();
        loadData();
        initview();
    }


    private void findview() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(OnItemLiserner);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new ShakeListAdapter();
        recyclerView.setAdapter(madapter);
    }

    /**
     * The tapped position is used directly as the adapter index.
     */
    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            Content content = madapter.getItem(i);
            OpenHandler.openContent(context, content);

        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page is reset and the rows cleared before the request, so the first page is not
            // appended after stale items.
            page.setFirstPage();
            madapter.clear();
            madapter.notifyDataSetChanged();
            loadData();
        }
    };
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request so the next page is fetched, not the current
            // one again.
            page.nextPage();
            loadData();
        }
    };


    private void loadData() {
        try {
            // The callback is given the refresh layout, the list and the page.
            CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    mList = JsonParser.listDrawRaffle(result);
                    // Items are appended rather than replacing the list; only refresh empties the
                    // adapter first.
                    madapter.addContents(mList);
                    madapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Passes this page's items to the list's load-more handling, which ends
                        // that load.
                        recyclerView.notifyMoreFinish(mList);
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // The spinner is stopped in onFinished rather than only in onSuccess.
                    swipeRefreshLayout.setRefreshing(false);
                }
            };
            Api.listDrawRaffle(page, callbackHandle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initview() {
        tvTitle.setText("摇一摇");
        ivBack.setVisibility(View.VISIBLE);
    }


    /**
     * Only the back button is bound, and it closes the list.
     */
    @Event(value = R.id.base_iv_back, type = View.OnClickListener.class)
    private void onClick(View v) {
        finish();
    }
}
