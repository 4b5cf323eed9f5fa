/*
 * Wraps a pull-to-refresh layout, its RecyclerView and a status overlay in one view, all inflated
 * from a single layout at construction. Callers set the layout manager and adapter, register one
 * RefreshListener for both gestures, and drive the overlay themselves: typically showLoading
 * before the first request, then hideLoading or one of the show methods once the result is known.
 * After each refresh or load-more ends, the caller must call the matching finish method, otherwise
 * the header or footer stays in its loading state.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tj.tjbase.R;

/**
 * 下拉刷新、上拉加载的列表：SmartRefreshLayout 包着 RecyclerView，上面叠一层状态页
 * （加载中、暂无数据、网络异常、加载失败）。
 */
public class SmartRefreshView extends FrameLayout {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private EmptyLayout mStatusView;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below must follow it. The three ids must exist in that layout or the fields stay
        // null.
        LayoutInflater.from(context).inflate(R.layout.tjbase_smart_refresh_view, this);
        mSmartRefreshLayout = findViewById(R.id.tjbase_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.tjbase_refresh_recycler_view);
        mStatusView = findViewById(R.id.tjbase_refresh_status_view);
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        // One library listener carries both gestures. Calling this again replaces the previous
        // listener, and a null listener still installs a wrapper that ignores both events.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(refreshLayout);
                }
            }
        });
    }

    public void setOnReTryListener(final OnReTryListener listener) {
        // Passing null clears the status view's retry callback instead of wrapping a null
        // listener.
        mStatusView.setRetryListener(listener == null ? null : new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                listener.onRetry();
            }
        });
    }

    public void showLoading() {
        mStatusView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /* 收起状态页（加载中、暂无数据、网络异常等），调用方随后按结果再显示需要的状态 */
    public void hideLoading() {
        // Makes the same call as hideStatusView; both only hide the overlay and leave the list and
        // the refresh state as they are.
        mStatusView.hideAllView();
    }

    public void hideStatusView() {
        mStatusView.hideAllView();
    }

    public void showNoData() {
        mStatusView.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        mStatusView.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        mStatusView.setEmptyStatus(EmptyLayout.STATUS_DATA_FAILED);
    }

    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Ends both gestures at once, for a caller that does not track which one is running.
     */
    public void finishRefreshAndLoadMore() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }
}
