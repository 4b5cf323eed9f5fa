/*
 * Shows short videos in a two-column grid with pull-to-refresh, load-more and a retry view, all
 * fetched through getNetData. getNetData moves the shared Page to the first or next page, sends
 * the paged request and passes the parsed items to SmartRefreshHelp.showListData along with the
 * adapter and the backing list. On failure a first page switches to the failed view, while a later
 * page steps mPage back. Tapping an item opens ShortVideoDetailActivity with a copy of the current
 * list, the tapped position and the current page number.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频列表ui fragment
 */
public class ShortVideoListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;

    /**
     * Passed to the adapter's constructor and to SmartRefreshHelp.showListData; item clicks copy
     * it for the detail screen.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * Stays null until the first getNetData call creates it.
     */
    private Page mPage;


    private View mBtnAddShortVideo;
    private GridLayoutManager gridLayoutManager;
    private boolean isMyShortVideo = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    public static ShortVideoListFragment newInstance(boolean isMyPublishVideo) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHORT_VIDEO_MY", isMyPublishVideo);
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // The flag stays false when there are no arguments or the key is missing, as when the
        // fragment is built without newInstance.
        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }
        initView();
        initViewEvent();
        // The initial load shows the loading view and asks for the first page.
        getNetData(true, true);
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        // The cast assumes the RecyclerView's animator is a SimpleItemAnimator; turning off change
        // animations stops items from cross-fading when they are rebound after a data change.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);

        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The intent extra needs a Serializable ArrayList, while the field is typed as
                // List; copying also keeps the detail screen's list separate from this one.
                ArrayList<ShortVideoBean> list = new ArrayList<>();
                list.addAll(mShortVideoList);
                // The current page number lets the detail screen's load-more carry on after the
                // pages already fetched here.
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), list, position, mPage.getCurrentPage());
            }
        });
    }

    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull gestures skip the loading view; refresh restarts at page one, and load-more
                // advances.
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false, false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry works like the initial load, with the loading view and the first page.
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取数据
     *
     * @param showLoading 是否显示加载动画
     * @param firstPage   是否加载第一页
     */
    private void getNetData(boolean showLoading, boolean firstPage) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // The first call creates the page at page one whatever firstPage says; later calls reset
        // or advance it before the request is built, so the parameters carry the updated number.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (firstPage) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }
        }

        // Parameters are assembled on subscription, with memberId added only when a user instance
        // exists, and pageNo and pageSize are read from mPage as changed above.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("type", 1);
            if (user != null) {
                params.put("memberId", user.getUserId());
            }
            params.put("pageNo", mPage.getPageNo());
            params.put("pageSize", mPage.getPageSize());
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap((p) -> BaseModel.instance().getVideoModulePageListForHb(p))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String resultCode) {

                        // The refresh state is finished before the parsed items are handed to
                        // SmartRefreshHelp.showListData together with mPage, the adapter and the
                        // backing list.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<ShortVideoBean> list = JsonParser.getShortVideoList(resultCode);
                        SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, list, mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page switches the view to its failure state, where retry
                        // is offered. A failed load-more steps the page back.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        if (mPage.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                        } else {
                            mPage.rollBackPage();
                        }
                    }
                }));
    }
}
