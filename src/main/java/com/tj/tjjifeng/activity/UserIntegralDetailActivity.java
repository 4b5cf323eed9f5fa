/*
 * Pages through the user's points history in a pull-to-refresh list. The first page is requested
 * as soon as the screen is set up. A pull to refresh resets the page and fetches again, and a
 * load-more fetches the following page. initData builds the request from the shared Page and a
 * one-shot load-more flag. The result handler advances the page only after a load-more response
 * arrives, then passes the page, the new items and the backing list to
 * SmartRefreshHelp.showListData; errors and completion both end the refresh and load-more
 * animations.
 */
package com.tj.tjjifeng.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralListAdapter;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:积分明细
 */


public class UserIntegralDetailActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private MyIntegralListAdapter adapter;
    private SmartRefreshView mRefreshLayout;
    private List<ScoreListByMemberIdBean.DataBean.ListBean> mContentList = new ArrayList<>();
    private User user;
    private Page page = new Page();
    private boolean loadMorePending;


    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_user_integral_detail;
    }
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // The loading indicator is shown before the first fetch, which starts from the Page's
        // initial page.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        // The refresh view takes the layout manager and adapter itself; the adapter works over
        // mContentList, the same list handed to showListData.
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(mContext,mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page before fetching, so a refresh requests the list from
                // the start.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The fetch asks for the next page; the page is advanced only when the result arrives.
                loadMorePending = true;
                initData();
            }
        });
    }
    private void initData() {
        user = User.getInstance();
        if (user == null) {
            return;
        }
        // The flag is copied into a final local that the emitter and the result handler read. It
        // is cleared at once so that a later refresh is not also treated as a load-more.
        final boolean loadMore = loadMorePending;
        loadMorePending = false;
        try {
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Map> emitter) -> {

                        // The parameters are built inside the emitter, so each call sends the page
                        // number and size current at that moment (the following page for a load-more).
                        Map maps = new HashMap();
                        maps.put("memberId",user.getUserId());
                        // For a load-more, one past the current page is requested: with pageNo 2
                        // the request asks for page 3, and pageNo stays 2 until the response
                        // arrives.
                        maps.put("currentPage",loadMore ? page.getPageNo() + 1 : page.getPageNo());
                        maps.put("pageSize",page.getPageSize());
                        emitter.onNext(maps);
                        emitter.onComplete();
                    })
                            .flatMap((Function<Map, ObservableSource<String>>) maps -> BaseModel.instance().getScoreListByMemberId(maps))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);

                                    ScoreListByMemberIdBean scoreListByMemberIdBean = new Gson().fromJson(s, ScoreListByMemberIdBean.class);
                                    if(scoreListByMemberIdBean!=null){
                                        ScoreListByMemberIdBean.DataBean data = scoreListByMemberIdBean.getData();
                                        if(data!=null){
                                            List<ScoreListByMemberIdBean.DataBean.ListBean> list = data.getList();
                                            // Advancing here, after a parsed response, leaves the
                                            // page unchanged when a load-more fails, so a retry
                                            // asks for the same page again.
                                            if (loadMore) {
                                                page.nextPage();
                                            }
                                            SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                                        }

                                    }


                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Hides the loading indicator and stops both animations so the
                                    // list is not left in a loading state after a failure.
                                    mRefreshLayout.hideLoading();
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }

                                @Override
                                public void onComplete() {
                                    // Stops the pull-to-refresh and load-more animations once the
                                    // request completes.
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initStatusBar() {
        // A white status bar with dark icons and text, so the status bar content stays readable on
        // the light background.
        ImmersionBar.with(this)
                .statusBarColorInt(mContext.getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
