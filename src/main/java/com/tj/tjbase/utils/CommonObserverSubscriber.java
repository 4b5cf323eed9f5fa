/*
 * Base RxJava observer that ties a request's end to list UI: onError and onComplete both stop the
 * refresh animations, and onError alone may swap the list for the empty view. With the no-argument
 * constructor every view is null, so errors are only logged.
 */
package com.tj.tjbase.utils;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * 通用订阅者。带列表参数的构造会在结束时收起刷新/加载动画，出错且列表为空时显示空布局，
 * 点击空布局回调 onEmptyViewClick。
 */
public class CommonObserverSubscriber<T> extends DisposableObserver<T> {
    private static final String TAG = "CommonObserver";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private List<?> dataList;

    public CommonObserverSubscriber() {
    }

    public CommonObserverSubscriber(RefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView,
                                    List<?> dataList, Page page) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.dataList = dataList;
        // The listener is set once here and calls the overridable onEmptyViewClick, so a subclass
        // override receives each click.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
        finishRefreshLayout();
        // The empty view appears only when a null or empty list leaves nothing on screen; a failed
        // load-more over loaded items keeps the list visible.
        if (emptyView != null && (dataList == null || dataList.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onComplete() {
        finishRefreshLayout();
    }

    /**
     * 点击空布局，默认先隐藏空布局、显示列表
     */
    public void onEmptyViewClick(View v) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            // Both are stopped because one observer may end either a pull-to-refresh or a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
