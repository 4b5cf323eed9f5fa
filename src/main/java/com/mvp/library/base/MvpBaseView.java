/*
 * Callbacks telling a list view to stop loading or show an empty state.
 */
package com.mvp.library.base;

/**
 * 列表页面的视图回调：结束加载、显示无数据。
 */
public interface MvpBaseView {

    void hideLoading();

    void ShowNoData();
}
