/*
 * Shows a refreshable list that starts with a block of recommended self-media accounts, followed
 * by paged content items of several types. Two independent requests run on start, pull-to-refresh,
 * retry, login changes and follow changes. One fetches the header recommendation; the other
 * fetches a page of content, which MediaSubJsonParser turns into typed beans. Each response stores
 * its data in a field and calls loadDataView, which rebuilds the adapter list from header plus
 * content, so whichever request finishes last produces the full list. The shared Page decides
 * whether a content result replaces or extends the list, and all videos are released when the
 * fragment is hidden or destroyed.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommendTopBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 推荐
 */
public class MediaRecommendFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreListener {

    @Override
    protected int getLayout() {
        // The layout must contain the srv_refresh SmartRefreshView looked up in initView.
        return R.layout.tjmedia_fragment_newslist;
    }

    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * Accumulates content across pages; mData is cleared and rebuilt from the header and this list
     * on every render.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Shared paging state: refresh, retry and events reset it, load-more advances it, and each
     * content request reads its page number and size.
     */
    private Page page = new Page(20);
    /**
     * Stays null until the first header response arrives; the header block is rendered only when
     * its list is non-empty.
     */
    private MediaListDataBean mRecommendData;
    private List<Object> mData = new ArrayList<>();
    /**
     * True only while the last configuration change reported landscape orientation.
     */
    private boolean mFull;

    @Override
    protected void initEventAndData() {
        // Views and listeners are set up before the requests start, because both response paths
        // use mRefreshLayout and mAdapter.
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        // 获取 自媒体 推荐
        listRecommendMediaChannel();
        // 获取列表数据
        listNewGroupBySmfcId();
        // 初始化 event bus
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // The adapter chooses a binder by the class of each item, so every bean type the parser
        // can return needs a registered binder.
        mAdapter.addItemBinder(MediaListDataBean.class, new MediaRecommendTopBinder(this, this))
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(layoutManager);
        // Change animations are disabled so rebinding the whole list does not cross-fade rows.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRefreshLayout.setAdapter(mAdapter);


        // Scroll events from the recycler are passed to this listener, which receives the same
        // layout manager the list uses.
        AutoPlayVideoScrollListener mscroll = new AutoPlayVideoScrollListener(layoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(mscroll);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads both header and content from the first page.
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances the page and requests content; the stored header is kept
                // and rendered again.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading state again and restarts both requests from the first
                // page.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }
        });
    }

    private void listRecommendMediaChannel() {
        // The parameters are built when the request is subscribed, so the current user id and
        // device id are read at that moment.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", User.getInstance().getUserId());
            map.put("deviceId", DeviceUtils.getAndroidID());
            map.put("redisRandomMenber", 6);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listAllSelfMediaRecommend(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        // The header is stored before the content list may have arrived;
                        // loadDataView can render it alone.
                        super.onNext(mediaListDataBean);
                        // The header is drawn now too, in case the list request completed first.
                        mRecommendData = mediaListDataBean;
                        loadDataView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A header failure only reaches the base handler; the content list still
                        // renders without the header when it arrives.
                        super.onError(e);
                    }
                }));
    }

    private void listNewGroupBySmfcId() {
        // The page number and size are read when the request is subscribed, so a nextPage call
        // just before this request sends the new page.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().findSelfMediaContentRecommend(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // 解析 列表数据
                        List<Object> selfContentListObject = MediaSubJsonParser.getSelfContentListObject(result);

                        // A first page replaces the accumulated list, while later pages append to
                        // it.
                        if (page.isFirstPage()) {
                            // 空布局
                            if (selfContentListObject == null || selfContentListObject.size() == 0) {
                                // An empty first page shows the no-data view and skips the
                                // loading-state reset below.
                                mRefreshLayout.showNoData();
                                return;
                            } else {
                                mContentList.clear();
                                mContentList.addAll(selfContentListObject);
                            }
                            mRefreshLayout.hideLoading();
                        } else {
                            // An empty later page shows no-data only when nothing was loaded
                            // before; otherwise load-more is marked finished, for example page 3
                            // returning nothing after 40 items.
                            if (selfContentListObject == null || selfContentListObject.size() == 0) {
                                if (mContentList.size() == 0) {
                                    mRefreshLayout.showNoData();
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                mContentList.addAll(selfContentListObject);
                            }
                            mRefreshLayout.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // RxJava does not call onComplete after onError, so the indicators are
                        // finished here and the list is not re-rendered. A failed first page shows
                        // the failed state; a failed load-more steps the page back.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        if (page.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Rendering happens here, after onNext has already stored the parsed
                        // content.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        loadDataView();
                    }
                }));
    }

    private void loadDataView() {
        // Example: a header with accounts and a 20-item content list gives 21 adapter rows, with
        // the header bean at position 0.
        mData.clear();
        //头部推荐 block
        if (mRecommendData != null && mRecommendData.getList() != null && mRecommendData.getList().size() > 0) {
            mData.add(mRecommendData);
        }
        //资讯列表
        initListData();
        // The rebuilt list replaces the adapter data and is then redrawn in full.
        mAdapter.setList(mData);
        // The empty checks here cover the case where neither the header nor any content has items.
        if (page.isFirstPage()) {
            if (mData.size() == 0) {
                mRefreshLayout.showNoData();
            }
        } else {
            if (mData.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        if (mContentList != null && mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    private void eventBus() {
        // Observers are bound to this fragment's lifecycle, so they stop receiving events once it
        // is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent msg) {
                if (msg != null) {
                    int state = msg.getLoginState();
                    if (state == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||
                            state == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        // After login or logout, header and list reload only if a token is stored.
                        // The page is reset to the first page.
                        String token = SPUtils.getString(getLifecycleActivity(), "user_access_token_xt_news_integration", "");
                        if (!TextUtils.isEmpty(token)) {
                            page.setFirstPage();
                            listRecommendMediaChannel();
                            listNewGroupBySmfcId();
                        }
                    }
                }
            }
        });
        // A follow change reloads header and list from the first page.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape clears the flag.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment releases every player managed by GSYVideoManager so no row keeps
        // playing off screen.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every managed player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onItemClickMySubscribeMore() {
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // The position indexes the header's account list; header clicks only come from the header
        // block, which is shown only when mRecommendData has a non-empty list.
        MeidaListBean data = (MeidaListBean) mRecommendData.getList().get(position);
        if (data != null) {
            OpenHandler.openMediaDetail(getContext(), data.getId());
        }
    }

    @Override
    public void onItemClickMediaMore() {
        // Opens the media category screen from the header's more control.
        startActivity(new Intent(getContext(), MediaCategoryActivity.class));
    }
}
