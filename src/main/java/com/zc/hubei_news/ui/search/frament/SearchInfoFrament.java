/*
 * Shows search results for one keyword as a paged, pull-to-refresh news list. Each load is two
 * chained requests: the first fetches a key, and the second signs the query by MD5-hashing that
 * key, a fixed salt, the current time and the keyword, then asks for one page of content. Parsed
 * results go through SmartRefreshHelp.showListData into mContentList, which the adapter shows and
 * item clicks read from. The shared Page picks the page each request asks for and is stepped back
 * when a request fails. setTitle is expected before the view is created, because onCreateView
 * starts the first load at once.
 */
package com.zc.hubei_news.ui.search.frament;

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
import com.tj.tjbase.utils.StrMd5;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.ItemDivider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchInfoFrament extends BaseFragment {

    /**
     * Search keyword; it is sent as "word" and is also the last part of the hashed token string.
     */
    private String title;
    private SmartRefreshView mRefreshLayout;
    /**
     * Page cursor shared by refresh, load-more and both request callbacks; it is created in
     * initView, so initView has to run before loadData reads it.
     */
    private Page page;
    private NewsListAdapter adapter;
    /**
     * Backing list held by the adapter and indexed by item clicks; showListData replaces it on the
     * first page and appends to it on later pages.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * True for the initial load and refresh, so the full loading view is shown and hidden;
     * load-more sets it false and relies on the footer only.
     */
    private boolean showLoading = true;
    /**
     * Holds only the most recently parsed page, not the accumulated list.
     */
    private List<Content> contents = new ArrayList<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        // initView must come first because it creates page; loadData only starts the request, and
        // the adapter it fills is built by initData right after.
        initView(view);
        loadData();
        initData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        AutoPlayVideoScrollListener videoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(videoScrollListener);
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showLoading = true;
                // Resetting to the first page makes showListData clear the list instead of
                // appending.
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back in onError, so a failed
                // load-more asks for the same page next time.
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });
        adapter.setmOnItemClickListener((view, position) -> {
            // The click position indexes mContentList directly because the adapter was built on
            // that same list.
            Content content = mContentList.get(position);
            OpenHandler.openContent(getContext(), content);
        });
    }

    /*搜索词条*/
    private void getSearchResultData() {
        // Any exception thrown while building the chain is only logged; no loading state is
        // changed.
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*获取key*/
    private void getReqJsonParamsApiKey() {
        // A single dummy emission lets the key request run inside flatMap under the schedulers
        // applied by handleOtherObservableResult.
        getComPositeDisposable().add(Observable.create(emitter -> {
                    emitter.onNext("");
                    emitter.onComplete();
                })
                        .flatMap(o -> BaseModel.instance().getReqJsonParamsApiKey())
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(@NonNull String stringBaseBean) {
                                super.onNext(stringBaseBean);
                                try {
                                    JSONObject jsonObject = new JSONObject(stringBaseBean);
                                    // A response without "data" gives an empty key, and the
                                    // content request still goes ahead with it.
                                    String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                                    getSearchResultDataToken(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                if(page!=null){
                                    page.rollBackPage();
                                }
                                // Stops both the refresh and the load-more indicators, whichever
                                // one started this load.
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }
                        })
        );
    }

    /*获取内容*/
    private void getSearchResultDataToken(String key) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // The same timestamp string is hashed into the token and sent as requestTime; for key "k",
        // time "1000" and title "abc", the MD5 input is "k", then the salt text, then "1000abc".
        String currentTimeMillis = System.currentTimeMillis() + "";
        String tokenStr = key + "YOUR_TOKEN_SALT" + currentTimeMillis+title;
        try {
            // page is read inside the emitter, so the page number is taken when the chain
            // subscribes, after onRefresh or onLoadMore has moved it.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                        Map paramsMap = new HashMap();
                        paramsMap.put("fromFlag",0);
                        paramsMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        paramsMap.put("pageNo", page.getPageNo());
                        paramsMap.put("pageSize", page.getPageSize());
                        paramsMap.put("requestTime",currentTimeMillis);
                        paramsMap.put("token", StrMd5.MD5(tokenStr));
                        paramsMap.put("word",title);


                        emitter.onNext(paramsMap);
                        emitter.onComplete();


                    })
                            .flatMap(o -> BaseModel.instance().searchContentToken((Map<String, Object>) o))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(@NonNull String s) {
                                    super.onNext(s);
                                    if (showLoading) {
                                        mRefreshLayout.hideLoading();
                                    }
                                    try {

                                        // A parse failure is only logged; the list stays as it was
                                        // and onComplete still ends the indicators.
                                        contents = JsonParser.searchContent(s);
                                        SmartRefreshHelp.showListData(mRefreshLayout,page, adapter, contents, mContentList);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    // Failure undoes the page step and clears whichever loading
                                    // indicators this load showed.
                                    if(page!=null){
                                        page.rollBackPage();
                                    }
                                    if (showLoading) {
                                        mRefreshLayout.hideLoading();
                                    }
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }


                                @Override
                                public void onComplete() {
                                    // On success the refresh or load-more indicator is stopped
                                    // here, after onNext has shown the data.
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setTitle(String title) {
        this.title = title;
    }

}
