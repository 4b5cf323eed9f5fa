/*
 * Lists the logged-in member's disclosures in a paged pull-to-refresh list. initEventAndData wires
 * the adapter, the refresh, load-more and retry listeners and a login-state subscription; each of
 * these resets or advances the shared Page and then calls loadData. loadData builds the query from
 * the user id and the page, requests it through BaseModel, parses the JSON string with Gson and
 * hands the list to SmartRefreshHelp.showListData, which merges it into mList.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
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
 * “我的”爆料：当前用户提交的全部爆料（含未发布），未登录时显示空页
 */
public class BaoliaoMyListFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private NewBaoliaoListAdapter mAdapter;
    /**
     * The adapter holds this same list, so loadData and SmartRefreshHelp change it in place; never
     * reassign it.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Shared paging state: refresh, retry and login changes reset it, load-more advances it, and
     * loadData reads it when it builds the query.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewBaoliaoListAdapter(mContext, mList, getComPositeDisposable());
        mAdapter.setOnItemClickListener(new NewBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly, which only works because the adapter renders
                // this same list.
                OpenHandler.openBaoliaoNewDetailActivity(view.getContext(), String.valueOf(mList.get(position).getId()));
            }
        });
        mRefreshLayout.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
        // 登录状态变化后重新加载
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                // Any non-null event, login or logout, reloads page one; loadData then takes the
                // logged-out branch when needed.
                if (event != null) {
                    page.setFirstPage();
                    loadData();
                }
            }
        });
        // The loading state shows until showListData, showNoData or showDataFailed replaces it.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        // Logged out: no request is sent. The previous user's items are cleared and the adapter
        // notified, the empty state is shown, and any running refresh or load-more animation is
        // stopped.
        if (!User.getInstance().isLogined()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.showNoData();
            mRefreshLayout.finishRefreshAndLoadMore();
            return;
        }
        // The map is built inside create, so the page values are read at subscription rather than
        // when loadData is called. The subscription joins the fragment's composite disposable, the
        // same one the adapter receives.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", User.getInstance().getUserId());
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().listDiscloseMaterialByMemberId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        BaoLiaoListResponse response = new Gson().fromJson(s, BaoLiaoListResponse.class);
                        // A null response or missing data passes null on, leaving the empty case
                        // to showListData.
                        List<BaoLiaoListResponse.DataBean.ListBean> list = response == null || response.getData() == null
                                ? null : response.getData().getList();
                        SmartRefreshHelp.showListData(mRefreshLayout, page, mAdapter, list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rx never calls onComplete after onError, so the animations must be
                        // stopped here as well.
                        mRefreshLayout.showDataFailed();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }
}
