/*
 * Shows the published disclosures of one channel in a paged pull-to-refresh list. The channel
 * comes from the categoryId argument, read once in initEventAndData. Refresh, retry and load-more
 * reset or advance the shared Page and call loadData. loadData sends channelId with the page
 * numbers to BaseModel, parses the JSON string with Gson and passes the list to
 * SmartRefreshHelp.showListData, which merges it into mList. It neither checks login nor listens
 * for login changes.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某爆料栏目（arguments 中的 categoryId）下已发布的爆料，分页
 */
public class BaoliaoNewListFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private NewBaoliaoListAdapter mAdapter;
    /**
     * Shared with the adapter so that item clicks can index it by position; update it in place
     * only.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();
    private Page page = new Page();
    private int categoryId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }

    @Override
    protected void initEventAndData() {
        // Missing arguments and a missing key both give 0, which is still sent as channelId.
        categoryId = getArguments() == null ? 0 : getArguments().getInt("categoryId", 0);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewBaoliaoListAdapter(mContext, mList, getComPositeDisposable());
        mAdapter.setOnItemClickListener(new NewBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OpenHandler.openBaoliaoNewDetailActivity(view.getContext(), String.valueOf(mList.get(position).getId()));
            }
        });
        mRefreshLayout.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and retry restart at the first page. Load-more advances Page first, so
                // its request carries the new page number.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnReTryListener(() -> {
            page.setFirstPage();
            loadData();
        });
        mRefreshLayout.showLoading();
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        // Page is read when create runs at subscription; the disposable joins the fragment's
        // composite.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("channelId", categoryId);
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().listDiscloseMaterialByPublish(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        BaoLiaoListResponse response = new Gson().fromJson(s, BaoLiaoListResponse.class);
                        // A null response or null data yields null, and showListData handles that
                        // case for the current page.
                        List<BaoLiaoListResponse.DataBean.ListBean> list = response == null || response.getData() == null
                                ? null : response.getData().getList();
                        SmartRefreshHelp.showListData(mRefreshLayout, page, mAdapter, list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stopping the animations here matters because onComplete does not follow
                        // onError.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        mRefreshLayout.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Normal end: stop the refresh and load-more indicators once the page has
                        // been shown.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }
}
