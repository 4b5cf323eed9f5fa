/*
 * Paged list of the contents under the album whose contentId comes in the fragment arguments. The
 * view shows loading and fetches the first page. Refresh, retry and load-more move the Page and
 * call getData again. getData builds the request parameters when it is subscribed, fetches the
 * album's contents through BaseModel, and parses the "contents" array. SmartRefreshHelp then puts
 * the result into mContentList, the list the adapter and click handler also use.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.utils.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关报道：专辑（arguments 中的 contentId）下的内容列表，分页
 */
public class CorrelationFragment extends BaseFragment {
    private SmartRefreshView mRefreshView;
    private NewsListAdapter adapter;
    /**
     * One list instance shared by the adapter, the click handler and
     * SmartRefreshHelp.showListData; replacing it would disconnect them.
     */
    private List<Content> mContentList = new ArrayList<>();
    /**
     * Current paging state. It is moved before each request and read inside getData when the
     * request is built.
     */
    private Page page = new Page();
    private int contentId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politics_correlation, container, false);
        if (getArguments() != null) {
            // Without arguments or the key, contentId stays 0 and is still sent in the request.
            contentId = getArguments().getInt("contentId", 0);
        }
        mRefreshView = view.findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the fragment's composite disposable, so its subscriptions are kept
        // in the same container as getData's.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes mContentList directly, which is why the adapter must be
                // built on this same list.
                OpenHandler.openContent(v.getContext(), mContentList.get(position));
            }
        });
        mRefreshView.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and retry both reset to the first page before fetching.
                page.setFirstPage();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request. onError on a later page calls
                // page.rollBackPage().
                page.nextPage();
                getData();
            }
        });
        mRefreshView.setOnReTryListener(() -> {
            page.setFirstPage();
            getData();
        });
        // Shows the loading state, then starts the first request.
        mRefreshView.showLoading();
        getData();
        return view;
    }

    private void getData() {
        // Observable.create builds the parameter map when subscribed, so the page number read is
        // the one set just before getData. flatMap then swaps the map for the request.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("contentId", contentId);
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getSpecialContentsForColumn(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // If the JSON filtering or parsing throws, the trace is printed and
                        // contents stays null; showListData is still called with null.
                        List<Content> contents = null;
                        try {
                            JSONObject obj = JsonParser.filterData(s);
                            // The album's contentId is also passed to the parser along with the
                            // "contents" array.
                            contents = JsonParser.parseCompositeByDust(obj.getJSONArray("contents"), contentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The helper receives the page, adapter and shared list, so it can tell a
                        // first page from a later one.
                        SmartRefreshHelp.showListData(mRefreshView, page, adapter, contents, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh and load-more indicators stop on error as well as on
                        // completion.
                        mRefreshView.finishRefreshAndLoadMore();
                        // An error on the first page shows the failure view, which offers retry.
                        // An error on a later page keeps the list and calls rollBackPage instead.
                        if (page.isFirstPage()) {
                            mRefreshView.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops both indicators on normal completion.
                        mRefreshView.finishRefreshAndLoadMore();
                    }
                }));
    }
}
