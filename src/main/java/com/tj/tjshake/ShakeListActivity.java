/*
 * Pages through the raffle list with pull-to-refresh and load-more. Each load builds the page
 * parameters from the shared Page, requests them, parses the response and hands the items to
 * SmartRefreshHelp, which fills dataList. The adapter is bound to that same list. loadMoreCount
 * tracks how many pages past the first have been requested, so a failed load-more can move Page
 * back one step.
 */
package com.tj.tjshake;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjshake.adapter.ShakeListAdapter;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.http.ShakeParse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽奖列表：下拉刷新、上拉加载，点击进入对应的抽奖页
 */
public class ShakeListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private ShakeListAdapter adapter;
    /**
     * The adapter holds this same list instance, so the tap handler's position indexes match what
     * is displayed.
     */
    private List<DrawRaffle> dataList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Counts the successful or in-flight load-more steps since the last refresh; refresh resets it
     * to 0.
     */
    private int loadMoreCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("摇一摇");
        wrapToolbar.setLeftImgClickListenter(() -> finish());

        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShakeListAdapter(dataList);
        mRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The raffle form, id and details of the tapped item are passed to the detail launcher
            // together with the fixed values 0 and 1.
            DrawRaffle raffle = dataList.get(position);
            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext,
                    raffle.getRaffleForm(), raffle.getId(), 0, raffle.getDetails(), 1);
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and forgets earlier load-more steps, so a
                // later failure cannot rewind past page one.
                page.setFirstPage();
                loadMoreCount = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request, so the request asks for the next page;
                // onError undoes this if the request fails.
                page.nextPage();
                loadMoreCount++;
                loadData();
            }
        });
        // The first load runs with the loading view shown; hideLoading is only called here in
        // onError.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        // Captures the counter at request time so onError can tell whether a newer refresh or
        // load-more has started since.
        final int requestCount = loadMoreCount;
        // Page values are read when the observable is subscribed, so they reflect the page set
        // just before this call.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listDrawRaffle(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parsing failures give an empty list, so SmartRefreshHelp receives an
                        // empty page rather than an exception.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, ShakeParse.listDrawRaffle(s), dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back only a load-more that is still the latest request; a refresh
                        // (count 0) or a superseded request is left alone.
                        if (requestCount > 0 && requestCount == loadMoreCount) {
                            loadMoreCount--;
                            // Rebuilds the page from scratch. For example, with loadMoreCount 2
                            // the failing request was for page three; the count drops to 1 and one
                            // nextPage leaves Page on page two.
                            page.setFirstPage();
                            for (int i = 0; i < loadMoreCount; i++) {
                                page.nextPage();
                            }
                        }
                        // Both refresh and load-more indicators are stopped, whichever gesture
                        // started this request.
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Only stops the indicators, because list display is already handled in
                        // onNext.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }
}
