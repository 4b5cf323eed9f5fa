/*
 * Contract for a paged list screen: first page, appended page, end reached.
 */
package com.zc.hubei_news.ui.subcribe_horn.view;

/**
 * 分页列表页面：第一页数据、更多数据、没有更多
 */
public interface ILoadListView {

    void loadData(Object data);

    void loadMoreData(Object data);

    void NoMoreData();
}
