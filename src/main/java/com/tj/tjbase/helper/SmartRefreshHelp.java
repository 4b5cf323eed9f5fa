/*
 * Merges one page of results into an adapter's backing list and moves a SmartRefreshView between
 * loading, refreshed, no-data and no-more-data states. On the first page showListData replaces
 * oldList, and on later pages it appends to it.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class SmartRefreshHelp {

    //显示列表数据
    public static void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter, List newList, List oldList){
        //设置数据
        if(page.isFirstPage()){
            // Clears any earlier no-more-data flag so load-more works again after a refresh.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if(newList==null||newList.size()==0){
                oldList.clear();
                if(smartRefreshView!=null){
                    smartRefreshView.showNoData();
                }
            }else{
                smartRefreshView.hideLoading();
                oldList.clear();
                oldList.addAll(newList);
            }

        }else{
            int size = oldList.size();
            if(newList==null||newList.size()==0){
                // An empty later page marks the end of the data and leaves oldList unchanged.
                smartRefreshView.finishLoadMoreWithNoMoreData();
            }else{
                oldList.addAll(newList);
            }
        }
        // Runs in every branch, including when the list was just emptied.
        adapter.notifyDataSetChanged();
    }

    //转态到完成
    public static void finishRefresh( SmartRefreshView smartRefreshView){
        if(smartRefreshView!=null){
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    //刷新状态到完成
    public static void finishRefresh( SmartRefreshView smartRefreshView,List datas){
        if(smartRefreshView!=null){
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
            // datas must be non-null. An empty list switches the view to its no-data state after
            // loading ends.
            int size = datas.size();
            if(size==0){
                smartRefreshView.showNoData();
            }
        }
    }
}
