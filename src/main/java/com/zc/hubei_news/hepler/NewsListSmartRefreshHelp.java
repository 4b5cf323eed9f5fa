/*
 * Applies one page of Content results to a RecyclerView's backing list and drives a
 * SmartRefreshView's loading, empty, no-more-data and network-error states.
 */
package com.zc.hubei_news.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.bean.Content;

import java.util.List;

public class NewsListSmartRefreshHelp {

    /**
     * 刷新更多
     *
     * @param page
     * @param adapter
     * @param list
     */
    public static void showListData(SmartRefreshView smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List<Content> newList, List<Content> list, int position) {
        // A first page replaces the list and re-enables load-more; an empty first page clears the
        // list and shows the no-data view.
        if (page.isFirstPage()) {
            smartRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
            if (newList != null && newList.size() != 0) {
                smartRefreshLayout.hideLoading();
                list.clear();
                list.addAll(newList);
            } else {
                list.clear();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.showNoData();
                }
            }
        } else {
            list.size();
            if (newList != null && newList.size() != 0) {
                list.addAll(newList);
            } else {
                // An empty later page keeps the items already shown and stops further load-more
                // requests.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs after both branches, so an empty list always shows the no-data view before the
        // adapter is refreshed.
        if (list.size() == 0) {
            smartRefreshLayout.showNoData();
        }
        adapter.notifyDataSetChanged();
    }

    public static void finishRefresh(SmartRefreshView smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.hideLoading();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.hideLoading();
            // After all loading indicators are stopped, the network-error view is shown whenever
            // the device reports no available connection.
            if (!NetworkUtils.isAvailable(smartRefreshLayout.getContext())) {
                smartRefreshLayout.showNetError();
            }
        }
    }

    /**
     * Unlike the single-argument version, this one shows the no-data view for an empty list only
     * when the network is available; offline, the network error is shown instead.
     */
    public static void finishRefresh(SmartRefreshView smartRefreshLayout, List list) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.hideLoading();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.hideLoading();
            if (!NetworkUtils.isAvailable(smartRefreshLayout.getContext())) {
                smartRefreshLayout.showNetError();
            } else {
                if (list.size() == 0) {
                    smartRefreshLayout.showNoData();
                }
            }
        }
    }

}
