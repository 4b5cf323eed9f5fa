/*
 * Runs a keyword video search and shows the results in a pull-to-refresh list that can load more
 * pages. A key request comes first, its "data" value is hashed with the timestamp and search word
 * into a token, and then one page of results is fetched. showListData either replaces or appends
 * to mContentList depending on whether the Page is on its first page. Refresh and load-more
 * callbacks move the shared Page and restart the same two-step chain.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StrMd5;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ListUtil;
import com.zc.hubei_news.view.ItemDivider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

//查询视频
public class SearchVideoFrament extends BaseFragment {
    /**
     * The search word; it must be set through setTitle before the view is created, since the first
     * request is sent from onCreateView.
     */
    private String title;
    private SmartRefreshView mRefreshLayout;
    private NewsListAdapter adapter;
    /**
     * Controls whether the full loading view is shown and hidden around a request; load-more
     * clears it so paging shows only the footer indicator.
     */
    private boolean showLoading = true;
    /**
     * Backing list of the adapter; showListData mutates it in place so the adapter sees every
     * change.
     */
    List<Content> mContentList = new ArrayList<>();
    private List<Content> contents = new ArrayList<>();
    private Page page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(view);
        // The first page is requested before initData assigns the adapter, and the results are
        // rendered through it, so rendering relies on initData having run by the time a response
        // arrives.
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
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restores the loading view and restarts from the first page, so showListData will
                // clear and replace the list.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current rows and asks for the next page; showListData
                // appends whatever comes back.
                showLoading = false;
                page.nextPage();
                getSearchResultData();
            }
        });
    }

    // 搜索结果
    private void getSearchResultData() {
        try {
            // Any throwable raised while the chain is being built is printed and otherwise
            // ignored.
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getReqJsonParamsApiKey() throws Throwable {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // A single dummy emission that exists only to start the flatMap into the key
                    // request.
                    emitter.onNext("");
                    emitter.onComplete();
                }).flatMap((Function<String, ObservableSource<String>>) message -> BaseModel.instance().getReqJsonParamsApiKey())
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String value) {
                                super.onNext(value);
                                JSONObject jsonObject = null;
                                String data = "";
                                try {
                                    jsonObject = new JSONObject(value);
                                    if (jsonObject.has("data")) {
                                        // When "data" is absent the empty string is kept, so the
                                        // token is then built from the salt, time and title alone.
                                        data = jsonObject.getString("data");
                                    }
                                    // The second request is chained from here, so it never starts
                                    // unless the key response parses as JSON.
                                    getSearchResultDataToken(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // 加载失败，则page减1
                                if (page != null) {
                                    // No loading view has been shown at this stage, so only the
                                    // page and refresh indicators need restoring.
                                    page.rollBackPage();
                                }
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }
                        }));
    }

    private void getSearchResultDataToken(String data) {
        // 显示加载中
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // Milliseconds as a string; the identical value is hashed and sent, so the two must come
        // from this one variable.
        String requestTime = System.currentTimeMillis() + "";
        String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        // Example: key "k", time "1700", title "film" give "k", then the salt literal, then
        // "1700film", and that string's MD5 is sent as "token".
        String joinStr = data + "YOUR_TOKEN_SALT" + requestTime + title;
        try {
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                        Map map = new HashMap<>();
                        map.put("word", title);
                        map.put("token", StrMd5.MD5(joinStr));
                        map.put("requestTime", requestTime);
                        // The special-topic search sends 1 here; every other field matches that
                        // request.
                        map.put("fromFlag", 3);
                        map.put("nodeCode", nodeCode);

                        // Evaluated at subscription, after onRefresh or onLoadMore has already
                        // adjusted the page.
                        map.put("pageNo", page.getPageNo());
                        map.put("pageSize", page.getPageSize());
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap((Function<Map, ObservableSource<String>>) message -> BaseModel.instance().searchContentToken(message))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String value) {
                                    super.onNext(value);

                                    // 取消加载中
                                    if (showLoading) {
                                        mRefreshLayout.hideLoading();
                                    }
                                    contents = JsonParser.searchContent(value);

                                    // Parsed from the same response body as the content list.
                                    int total = JsonParser.getSearchCount(value);
                                    //刷新
                                    showListData(mRefreshLayout, page, adapter, contents, mContentList, total);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    // 加载失败，则page减1
                                    if (page != null) {
                                        // Undoes the page move so a retry requests the same page
                                        // number again.
                                        page.rollBackPage();
                                    }

                                    // 请求失败
                                    // 取消加载中
                                    if (showLoading) {
                                        mRefreshLayout.hideLoading();
                                    }

                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }

                                @Override
                                public void onComplete() {
                                    // Ends the refresh or load-more animation on success.
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 展示数据
     */
    public void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> resultData, List<Content> mContentList,
                             int total) {
        // First page (initial load or pull-to-refresh) replaces the list; any later page is
        // appended.
        if (page.isFirstPage()) {
            // Re-enables load-more, which may have been disabled by a previous "no more data"
            // result.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (resultData == null || resultData.size() == 0) {
                mContentList.clear();
                if (smartRefreshView != null) {
                    // Example: a refresh that returns zero items empties the list and shows the
                    // no-data view instead of stale rows.
                    smartRefreshView.showNoData();
                }
            } else {
                //隐藏loading
                smartRefreshView.hideLoading();

                //首页刷新
                mContentList.clear();

                mContentList.addAll(resultData);
            }
        } else {
            //加载更多
            mContentList.size();
            // An empty later page marks the end of results, so further load-more attempts are
            // blocked until the next refresh re-enables them.
            if (resultData == null || resultData.size() == 0) {
                //没有更多数据
                smartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                mContentList.addAll(resultData);
            }
        }
        // Applied to the whole merged list after every page, before the adapter is told that the
        // data changed.
        ListUtil.removeMultipleByFromFlagContentId(mContentList);
        // A full notify is used because the list may have been cleared, appended to and filtered
        // in the same call.
        adapter.notifyDataSetChanged();
    }
}
