/*
 * Callback that callers subclass for success, while it keeps the Page, the load-more list and the
 * refresh spinner in step when a request fails or ends.
 */
package com.zc.hubei_news.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

/**
 * 分页列表请求的回调：失败时退回页码并通知列表加载失败，结束时收起下拉刷新。
 * 调用方重写 onSuccess 填充列表。
 */
public class CallbackHandle extends CallBack<String> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private Page page;

    /**
     * Any argument may be null; the step in onError or onFinished that needs it is then skipped.
     */
    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        ex.printStackTrace();
        // Undoes the page step, so a later load-more requests the same page again.
        if (page != null) page.rollBackPage();
        if (recyclerView != null) recyclerView.notifyLoadFaild();
    }

    @Override
    public void onFinished() {
        super.onFinished();
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }
}
