/*
 * Shows the subscription feed as one scrolling list: a header row of the user's followed media
 * accounts, then paged content rows. Two requests, getMineMediaSubList for the header and
 * listMySubscribeContent for the rows, are sent together on first load, pull-to-refresh, retry,
 * login or logout events and follow-change events. Both requests write shared fields and call
 * loadDataView, which rebuilds the adapter list from both. The shared page object is read by both
 * requests, but load-more advances it only for the content request. Video playback is released
 * when the tab is hidden or the fragment is destroyed.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaFollowTopBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubcriceHornFragment extends JBaseFragment implements OnClickMediaDetailListener,
        OnClickMediaMoreListener {

    /**
     * Content rows gathered across pages: a first-page response replaces them and a later-page
     * response appends to them.
     */
    private List<Object> mContentList = new ArrayList<>();

    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * Shared by both requests; every full reload resets it to the first page before sending them.
     */
    private Page page = new Page();

    /**
     * The list the adapter shows, rebuilt from scratch on every loadDataView call, with the header
     * bean always at index 0.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Starts as an empty bean so the header row has an item before the first header response
     * arrives.
     */
    private MediaListDataBean mySubcriceList = new MediaListDataBean();

    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // The runtime class of each item in mData selects its binder. MediaFollowTopBinder gets
        // this fragment as both its detail-click and more-click listener.
        mAdapter
                .addItemBinder(MediaListDataBean.class, new MediaFollowTopBinder(this, this))
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(layoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Pull-to-refresh reloads both the header and the content from the first page; load-more
        // asks only for the next content page and leaves the header as it is.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMineMediaSubList();
                listMySubscribeContent();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                listMySubscribeContent();
            }
        });

        // Retry shows the loading view first, then runs the same reload sequence as
        // pull-to-refresh.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            page.setFirstPage();
            getMineMediaSubList();
            listMySubscribeContent();
        });
        // The event observers are registered only after this first load has been sent.
        page.setFirstPage();
        getMineMediaSubList();
        listMySubscribeContent();

        eventBus();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 关注的号
     */
    private void listMySubscribeContent() {
        String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        // The parameter map is built inside Observable.create, so User and page are read when the
        // chain is subscribed. The userId key is left out when no User instance exists.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> stringMap = new HashMap<>();
            if (user != null) {
                stringMap.put("userId", user.getUserId());
            }
            stringMap.put("nodeCode", nodeCode);
            stringMap.put("pageNo", page.getPageNo());
            stringMap.put("pageSize", page.getPageSize());
            emitter.onNext(stringMap);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().findMySelfMedioAndSelfMedioContent(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The parser returns a mixed list of content beans, and their classes pick
                        // the row binders registered in initView.
                        List<Object> contentList = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(s);
                        // The first page always replaces mContentList, so a refresh that returns
                        // nothing clears the rows already shown.
                        if (page.isFirstPage()) {
                            mContentList.clear();
                            if (contentList != null && contentList.size() != 0) {
                                mContentList.addAll(contentList);
                            }
                        } else {
                            if (contentList != null && contentList.size() != 0) {
                                mContentList.addAll(contentList);
                            }
                        }
                        // The loading view is hidden only after a successful response; refresh and
                        // load-more indicators are finished in onComplete.
                        mRefreshLayout.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rx never delivers onComplete after onError. On failure the refresh and
                        // load-more indicators are finished here, and the list is not rebuilt.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        // A failed first page replaces the list with the failure view. A failed
                        // later page calls page.rollBackPage on the counter that onLoadMore
                        // advanced.
                        if (page.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The list is rebuilt when the content request completes, with whatever
                        // header mySubcriceList holds at that moment.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        // Worked example: a header plus two content pages of 10 rows each gives
                        // mData 1 + 20 = 21 items.
                        loadDataView();
                    }
                }));
    }

    /**
     * Fetches the followed-accounts header. The flatMap emits a BaseOldResponse, and after the
     * compose step the subscriber receives the MediaListDataBean itself.
     */
    public void getMineMediaSubList() {
        String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> stringMap = new HashMap<>();
            if (user != null) {
                stringMap.put("userId", user.getUserId());
            }
            stringMap.put("nodeCode", nodeCode);
            stringMap.put("pageNo", page.getPageNo());
            stringMap.put("pageSize", page.getPageSize());
            emitter.onNext(stringMap);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<BaseOldResponse<MediaListDataBean>>>) map -> BaseModel.instance().getMySubscribeSelfMedia(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        // The header is drawn now too, in case the content request completed
                        // first. On error the previous list is kept.
                        mySubcriceList = mediaListDataBean;
                        loadDataView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Called by both requests, so the screen shows whatever both fields hold when the later of the
     * two callbacks runs. Each call is a full rebuild followed by notifyDataSetChanged.
     */
    private void loadDataView() {
        mData.clear();
        mData.add(mySubcriceList);

        initListData();

        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        // When mContentList is empty, only the header row is shown.
        if (mContentList != null && mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // position is used as an index into the header bean's media list, not into mData.
        MeidaListBean meidaListBean = mySubcriceList.getList().get(position);
        if (meidaListBean != null) {
            OpenHandler.openMediaDetail(getContext(), meidaListBean.getId());
        }
    }

    @Override
    public void onItemClickMySubscribeMore() {
        Intent mintent = new Intent(getContext(), MySubMediaActivity.class);
        startActivity(mintent);
    }

    @Override
    public void onItemClickMediaMore() {
        Intent mintent = new Intent(getContext(), MediaCategoryActivity.class);
        startActivity(mintent);
    }

    private void eventBus() {
        // Observing with this fragment as lifecycle owner ties the subscription to its lifecycle.
        // The feed reloads only on a login-success or logout event, and only when a non-empty
        // access token is stored under that preference key.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                            || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        String access_token = SPUtils.getString(getLifecycleActivity(), "user_access_token_xt_news_integration", "");
                        if (!TextUtils.isEmpty(access_token)) {
                            //刷新
                            page.setFirstPage();
                            getMineMediaSubList();
                            listMySubscribeContent();
                        }
                    }
                }
            }
        });

        // Any follow-change event triggers the same full reload, whatever media id it carries.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mediaId) {
                //刷新我定阅的媒体源
                page.setFirstPage();
                getMineMediaSubList();
                listMySubscribeContent();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
