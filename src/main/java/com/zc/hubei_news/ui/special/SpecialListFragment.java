/*
 * Loads one column's contents page by page into a pull-to-refresh list whose rows open their
 * content when tapped. onViewCreated restores the column and count ids from the arguments, wires
 * the adapter and the refresh, load-more and retry listeners, then makes the first request. Each
 * request sends the column id with the current page: a first page replaces mContentList, later
 * pages are appended, and an empty later page ends loading more. All videos are released when the
 * fragment is destroyed.
 */
package com.zc.hubei_news.ui.special;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Paged list of one column's contents. contentClassifyId and countId are set through setters in
 * newInstance and also kept in the arguments bundle so they survive recreation.
 */
@ContentView(R.layout.fragment_special_list)
public class SpecialListFragment extends BaseFragment {

    private NewsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows are changed by clearing or appending to this list and then calling
     * notifyDataSetChanged; the click listener reads from it by position.
     */
    List<Content> mContentList = new ArrayList<>();
    @ViewInject(R.id.view_smart_refresh)
    private SmartRefreshView mRefreshLayout;
    /**
     * Reset to the first page on refresh and retry, and advanced on load more before each request.
     */
    private Page page = new Page();
    private int contentClassifyId;
    private int countId;

    public void setContentClassifyId(int contentClassifyId) {
        this.contentClassifyId = contentClassifyId;
        // The value is stored only when arguments exist; newInstance sets an empty bundle first so
        // that this write succeeds.
        if (getArguments() != null) getArguments().putInt("contentClassifyId", contentClassifyId);
    }

    public static SpecialListFragment newInstance(int contentClassifyId, int countId) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setArguments(new Bundle());
        fragment.setContentClassifyId(contentClassifyId);
        fragment.setCountId(countId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing key keeps the value already held by the field.
            contentClassifyId = getArguments().getInt("contentClassifyId", contentClassifyId);
            countId = getArguments().getInt("countId", countId);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.getRecyclerView().setHasFixedSize(false);
        adapter = new NewsListAdapter(getLifecycleActivity(), mContentList, getComPositeDisposable());
        mRefreshLayout.getRecyclerView().addOnScrollListener(new AutoPlayVideoScrollListener(linearLayoutManager, "123"));
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        mRefreshLayout.setAdapter(adapter);

        // The first request always asks for the first page.
        page.setFirstPage();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData(false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData(true);
            }
        });

        requestData(true);
    }
    private void requestData(boolean isLoading) {
        // Only the initial load and a retry pass true and show the full loading view; refresh and
        // load more rely on the layout's own indicators.
        if (isLoading) mRefreshLayout.showLoading();

        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                Map<String, Object> param = new HashMap<>();
                param.put("contentClassifyId", contentClassifyId);
                param.put("currentPage", page.getPageNo());
                param.put("pageSize", page.getPageSize());

                e.onNext(param);
                e.onComplete();

            })
                    .flatMap(map -> BaseModel.instance().listSpecialContentsByContentClassifyId(map))//获取栏目内容列表
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String json) {
                            List<Content> list = JsonParser.listSpecialContentsByContentClassifyId(json, countId);
                            // On the first page a non-empty result replaces the list, while an
                            // empty one shows the no-data view and leaves the old items in
                            // mContentList.
                            if (page.isFirstPage()) {
                                if (list != null && list.size() != 0) {
                                    mRefreshLayout.hideLoading();
                                    mContentList.clear();
                                    mContentList.addAll(list);
                                } else {
                                    mRefreshLayout.showNoData();
                                }
                            } else {
                                // On later pages a non-empty result is appended; an empty one
                                // stops further load-more, and the page number stays where
                                // nextPage left it.
                                if (list != null && list.size() != 0) {
                                    mContentList.addAll(list);
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }


                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows the network error view, for first and later pages
                            // alike.
                            mRefreshLayout.showNetError();
                            super.onError(e);
                        }


                        @Override
                        public void onComplete() {
                            // Called only when the stream completes without error, and it stops
                            // both the refresh and the load-more indicators.
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    })
            );
        } catch (Exception e) {
        }
    }


    public void setCountId(int countId) {
        this.countId = countId;
        // Stored in the arguments like contentClassifyId, so onViewCreated can restore it after
        // recreation.
        if (getArguments() != null) getArguments().putInt("countId", countId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
