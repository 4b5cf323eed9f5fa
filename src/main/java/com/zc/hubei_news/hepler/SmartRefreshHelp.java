/*
 * Merges a fetched page into a RecyclerView's list and settles the refresh widgets afterwards. The
 * show methods share one rule keyed on Page.isFirstPage(). A first page replaces the list and
 * resets the no-more-data flag, a later page appends, and an empty later page marks the end of
 * paging. They differ only in which view, an MvpBaseView, a SmartRefreshView or none, receives the
 * loading and no-data calls. showEmptyView instead toggles a separate empty layout against the
 * RecyclerView by visibility.
 */
package com.zc.hubei_news.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mvp.library.base.MvpBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.utils.NetworkUtils;

import java.util.Collection;
import java.util.List;

public class SmartRefreshHelp {

    /**
     * 刷新更多
     *
     * @param page
     * @param adapter
     * @param newList
     * @param list
     */
    public static void mvpShowListData(MvpBaseView mvpBaseView, RefreshLayout smartRefreshLayout,
                                       Page page, RecyclerView.Adapter adapter, List newList, List list) {
        // Loading and no-data states go to the MVP view, which may be null; the RefreshLayout,
        // Page, adapter and list are used without checks.
        if (page.isFirstPage()) {
            smartRefreshLayout.setNoMoreData(false);
            if (newList != null && newList.size() != 0) {
                if (mvpBaseView != null) {
                    mvpBaseView.hideLoading();
                }
                list.clear();
                list.addAll(newList);
            } else {
                list.clear();
                if (mvpBaseView != null) {
                    mvpBaseView.ShowNoData();
                }
            }
        } else {
            if (newList != null && newList.size() != 0) {
                list.addAll(newList);
            } else {
                // An empty later page leaves the list untouched and tells the refresh layout that
                // no more data exists, so load-more stops triggering.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Called on every path, including the empty-page cases, so the adapter always reflects the
        // list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the MVP loading view first, then stops both the refresh and load-more animations;
     * either argument may be null.
     */
    public static void finishRefreshAndLoading(MvpBaseView mvpBaseView,
                                               SmartRefreshLayout smartRefreshLayout) {
        if (mvpBaseView != null) {
            mvpBaseView.hideLoading();
        }
        finishRefresh(smartRefreshLayout);
    }

    public static void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            // Both animations are stopped, so one call covers a request started by either
            // pull-down refresh or load-more.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新更多
     *
     * @param page
     * @param adapter
     * @param newList
     * @param list
     */
    public static void noHeaderShowData(RefreshLayout smartRefreshLayout,
                                        Page page, RecyclerView.Adapter adapter, List newList, List list) {
        // Same paging rule as mvpShowListData but with no loading or no-data view: an empty first
        // page just leaves an empty list.
        if (page.isFirstPage()) {
            smartRefreshLayout.setNoMoreData(false);
            if (newList != null && newList.size() != 0) {
                list.clear();
                list.addAll(newList);
            } else {
                list.clear();
            }
        } else {
            if (newList != null && newList.size() != 0) {
                list.addAll(newList);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 控制针对无数据、网络问题等显示的布局（利用的RecyclerView的visibility）
     *
     * @param ptrClassicFrameLayout
     * @param recyclerView
     * @param empty_layout
     */
    public static void showEmptyView(SmartRefreshLayout ptrClassicFrameLayout,
                                     RecyclerView recyclerView, View empty_layout, Collection collection, EmptyViewClickListener mClickListener) {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.finishRefresh();
            ptrClassicFrameLayout.finishLoadMore();
        }
        // A null collection falls to the else branch and shows the RecyclerView; only a non-null
        // empty collection shows the empty layout. Both views must be non-null for either branch
        // to change anything.
        if (collection != null && collection.size() == 0) {
            if (empty_layout != null && recyclerView != null) {
                TextView textView = empty_layout.findViewById(R.id.tv_empty_title);
                ImageView imageView = empty_layout.findViewById(R.id.tv_empty_imge);
                empty_layout.setVisibility(View.VISIBLE);
                // The listener is set again on each call and forwards taps on the empty layout to
                // the caller; with a null listener, taps do nothing.
                empty_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                // Connectivity decides the content: online shows the no-data icon with empty text,
                // offline shows the no-network icon and text.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    // 网络正常
                    if (textView != null && imageView != null) {
                        textView.setText("");
                        imageView.setImageResource(R.drawable.icon_no_data);
                    }
                } else {
                    if (textView != null && imageView != null) {
                        textView.setText("网络异常");
                        imageView.setImageResource(R.drawable.icon_no_net);
                    }
                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (empty_layout != null && recyclerView != null) {
                empty_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新更多
     *
     * @param page
     * @param adapter
     * @param newList
     * @param list
     */
    public static void showListData(SmartRefreshView smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List newList, List list) {
        // Same rule as mvpShowListData, with the loading and no-data calls made on the
        // SmartRefreshView itself, which is used without a null check here.
        if (page.isFirstPage()) {
            smartRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
            if (newList != null && newList.size() != 0) {
                smartRefreshLayout.hideLoading();
                list.clear();
                list.addAll(newList);
            } else {
                list.clear();
                smartRefreshLayout.showNoData();
            }
        } else {
            list.size();
            if (newList != null && newList.size() != 0) {
                list.addAll(newList);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs after both branches, so an empty list always ends on the no-data view.
        if (list.size() == 0) {
            smartRefreshLayout.showNoData();
        }
        adapter.notifyDataSetChanged();
    }

    public static void finishRefresh(SmartRefreshView smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            // Unlike NewsListSmartRefreshHelp.finishRefresh, this version does not check the
            // network.
            smartRefreshLayout.hideLoading();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
