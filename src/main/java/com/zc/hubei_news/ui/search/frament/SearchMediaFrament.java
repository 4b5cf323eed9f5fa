/*
 * Shows search results for one keyword as a single mixed list: an optional block of matching
 * self-media accounts at the top, followed by paged content items of several types, each drawn by
 * its own binder. A first load, refresh or retry first requests accounts matching the keyword and
 * keeps the parsed bean. When that request completes, it starts the two-step content search (fetch
 * a key, then send a signed page request), which load-more also uses on its own. showListData
 * merges each page into mContentList and puts the account bean back at index 0 when it has data. A
 * second scroll listener releases the playing video once its row leaves the visible range.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StrMd5;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.SelfMediaTopListBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.utils.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchMediaFrament extends BaseFragment {
    private SmartRefreshView mRefreshLayout;
    /**
     * Picks a binder by each item's class, so mContentList can mix the account bean with the
     * content bean types registered in initData.
     */
    private BaseBinderAdapter mAdapter;
    /**
     * Search keyword used by the account search, the content search and the header binder.
     */
    private String title;
    /**
     * Last parsed account-search result; it survives load-more and is inserted at the head of the
     * list by showListData.
     */
    private SearchSelfMediaPersonBean mSearchSelfMediaPersonBean;
    /**
     * Page cursor shared by both searches, refresh, retry and load-more; the account search also
     * sends its page number and size.
     */
    private Page page = new Page();
    /**
     * List of mixed item types handed to the adapter by showListData.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Kept in a field so the video-release scroll listener can read the visible item range.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * True for the first load, refresh and retry, so the full loading view is used; false for
     * load-more.
     */
    private boolean showLoading = true;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_media, container, false);
        initView(view);
        loadData();
        initData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.srf_view);
    }

    public void loadData() {
        searchSelfMediaPerson();

    }

    public void initData() {

        mAdapter = new BaseBinderAdapter();
        // The title is passed here as a value, so setTitle has to be called before onCreateView
        // for this binder to receive the keyword.
        mAdapter.addItemBinder(SearchSelfMediaPersonBean.class, new SelfMediaTopListBinder(title));
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder());
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        linearLayoutManager = new LinearLayoutManager(getContext());
        // This manager is the one stored in the field and read by both scroll listeners, so it
        // must be the one set on the list.
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        initEvent();
        initListSmallVideo();
    }

    protected void initEvent() {

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts the whole chain from the account search, whose completion then
                // triggers the content search.
                page.setFirstPage();
                searchSelfMediaPerson();
                showLoading = true;

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more skips the account search and requests only the next content page; the
                // account bean from the first load is reused.
                showLoading=false;
                page.nextPage();
                getSearchResultData();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry is reached from the failure view shown by showDataFailed and starts again
                // from page one with the full loading view.
                showLoading = true;
                page.setFirstPage();
                searchSelfMediaPerson();
            }
        });
    }

    private void initListSmallVideo() {

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Visible range in adapter positions; a playing position outside
                // [firstVisibleItem, lastVisibleItem] counts as scrolled off.
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                VideoPlayManager.instance().getPlayPosition();
                // Acts only while the player reports a non-negative play position and that
                // playback's tag matches VideoPlayerViewHolder.TAG, so videos played from other
                // lists are left alone.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的position
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG) &&
                            (position < firstVisibleItem || position > lastVisibleItem)) {
                        //如果滑出去了上面和下面就等于是划出去了
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            // Fullscreen playback is kept; otherwise all videos are released and
                            // every row is rebound so the player rows go back to their idle state.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /*搜索词条*/
    private void getSearchResultData() {
        try {
            // Exceptions thrown while building the chain are only logged.
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*获取key*/
    private void getReqJsonParamsApiKey() throws Throwable {
        // A single dummy emission lets the key request run inside flatMap under the schedulers
        // from handleOtherObservableResult.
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
                                    // A missing "data" field gives an empty key, and the content
                                    // request still runs.
                                    String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                                    getSearchResultDataToken(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // 加载失败，则page减1
                                page.rollBackPage();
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
        String currentTimeMillis = System.currentTimeMillis() + "";
        // One timestamp string feeds both the MD5 input and requestTime; for key "k", time "1000"
        // and title "abc", the input is "k", then the salt text, then "1000abc".
        String tokenStr = key + "YOUR_TOKEN_SALT" + currentTimeMillis + title;
        try {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                        Map paramsMap = new HashMap();
                        paramsMap.put("word", title);
                        paramsMap.put("token", StrMd5.MD5(tokenStr));
                        paramsMap.put("requestTime", currentTimeMillis);
                        // fromFlag is 2 here, while the news search fragment sends 0 with
                        // otherwise the same parameters.
                        paramsMap.put("fromFlag", 2);
                        paramsMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        // Read at subscription time, after refresh, retry or load-more has moved
                        // the page.
                        paramsMap.put("pageNo", page.getPageNo());
                        paramsMap.put("pageSize", page.getPageSize());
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
                                    // The parser turns the response into the typed beans that the
                                    // registered binders draw.
                                    List<Object> list = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(s);
                                    showListData(mRefreshLayout, page, mAdapter, list ,mContentList);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    // A failed first page replaces the list with the failure view.
                                    // The retry listener then starts again from page one. A failed
                                    // load-more steps the page back instead.
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                    if (page.isFirstPage()) {
                                        mRefreshLayout.showDataFailed();
                                    } else {
                                        page.rollBackPage();
                                    }
                                }


                                @Override
                                public void onComplete() {
                                    // Hides the loading view on completion as well, and stops
                                    // whichever indicator started this load.
                                    if (showLoading) {
                                        mRefreshLayout.hideLoading();
                                    }
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                }
                            })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    /*搜索自媒体人*/
    private void searchSelfMediaPerson() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                    // userId is sent only when a User instance exists, and name only when the
                    // keyword is non-empty.
                    User mUser = User.getInstance();
                    Map params = new HashMap();
                    params.put("categoryId", 0);
                    if(!TextUtils.isEmpty(title)){
                        params.put("name", title);
                    }
                    if (mUser!=null){
                        params.put("userId", mUser.getUserId());
                    }
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap(params -> BaseModel.instance().listSelfMediaFreChannel1((Map<String, Object>) params))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(@NonNull String string) {
                                // Each response replaces the bean, so a refresh drops the accounts
                                // from the previous search.
                                mSearchSelfMediaPersonBean = new Gson().fromJson(string,SearchSelfMediaPersonBean.class);

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // The content search starts only from onComplete, so after a
                                // failed account search no content is requested and only the
                                // indicators are stopped.
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }

                            @Override
                            public void onComplete() {
                                // Chaining here means the bean is already set when the first
                                // content page reaches showListData.
                                getSearchResultData();//搜索内容
                            }
                        })
        );
    }


    /**
     * Merges one page into contentList and redraws. For example, a first page of 3 items clears
     * the list, adds the 3 and then inserts an account bean with data at index 0, giving 4 rows. A
     * later empty page shows the no-more-data footer and leaves the list unchanged.
     */
    public void showListData(SmartRefreshView smartRefreshView, Page page, BaseBinderAdapter adapter, List newList, List contentList) {

        if (page.isFirstPage()) {
            // A new first page clears any earlier no-more-data state so load-more works again.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (newList == null || newList.size() == 0) {
                //第一页面,没有数据
                contentList.clear();
                if (smartRefreshView != null) {
                    // An empty first page leaves the list cleared and shows the no-data view,
                    // though the account bean may still be added below.
                    smartRefreshView.showNoData();
                }
            } else {
                smartRefreshView.hideLoading();
                contentList.clear();
                contentList.addAll(newList);
            }
        } else {
            contentList.size();
            if (newList == null || newList.size() == 0) {
                smartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                contentList.addAll(newList);
            }

        }
        // The contains check keeps a second copy out on load-more; after a first-page clear, the
        // bean is inserted again at the top.
        if (mSearchSelfMediaPersonBean != null && !contentList.contains(mSearchSelfMediaPersonBean)) {
            if (mSearchSelfMediaPersonBean.getData() != null) {
                contentList.add(0, mSearchSelfMediaPersonBean);
            }
        }
        // The adapter is given the merged list and then fully redrawn.
        adapter.setList(contentList);
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
