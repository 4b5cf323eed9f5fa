/*
 * Shows a paged feed of media content for one column in a pull-to-refresh list, rendering each row
 * with the binder registered for that item's bean class. The column id travels through the
 * fragment's arguments. initEventAndData then builds the list, wires refresh, load-more and retry
 * to the shared Page cursor, and fires the first request. Each request sends the column id and
 * page to the server, and onNext parses the JSON into beans that either replace or extend
 * mContentList before it is pushed to the adapter. Scroll listeners on the list feed a video
 * autoplay helper, whose per-scroll updates pause while the screen is in landscape.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjMediaContentListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * Backing list for the adapter; only the response handler in requestData changes it, clearing
     * it for a first page and appending for later pages.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    private BaseBinderAdapter mAdapter;
    private int columnId;
    /**
     * Single paging cursor shared by refresh, load-more, retry and the response handlers, which
     * read its state when the response arrives rather than when the request was made.
     */
    private Page page = new Page();
    /**
     * Kept as a field so the autoplay scroll listener can ask for first and last visible positions
     * without casting the RecyclerView's manager.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Mirrors the id into the arguments bundle when one exists, so the value survives the fragment
     * being re-created from its arguments.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        if (getArguments() != null) getArguments().putInt("columnId", columnId);

    }

    /**
     * Arguments are set before setColumnId so that its putInt lands in the bundle; in the other
     * order the id would live only in the field.
     */
    public static TjMediaContentListFragment newInstance(int columnId) {
        TjMediaContentListFragment fragment = new TjMediaContentListFragment();
        fragment.setArguments(new Bundle());
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        // Prefers the id saved in the arguments and falls back to the field when the key is
        // absent, so a re-created fragment still knows its column.
        if (getArguments() != null) {
            columnId = getArguments().getInt("columnId", columnId);
        }
        // initView must run first because initEvent and the loading call below dereference
        // mRefreshLayout, which initView assigns.
        initView();
        initEvent();
        // The loading state stays up until onNext or onError calls hideLoading or showNoData.
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseBinderAdapter();

        // The adapter picks a binder by the runtime class of each ContentBean subclass in the
        // list; all binders except the gallery one share the fragment's composite disposable for
        // their own subscriptions.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class,new MediaBigPicBinder(getComPositeDisposable()));
        mRefreshLayout.setAdapter(mAdapter);

        // Registered here, before initEvent adds the ScrollCalculatorHelper listener, so both
        // listeners receive every scroll event of the list.
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes onNext replace the whole list instead of
                // appending.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a failure must undo it; onError does
                // that with rollBackPage.
                page.nextPage();
                requestData();
            }
        });
        // Retry from the error view always restarts at the first page, whatever page failed.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });
        initScrollAutoPlay();
    }

    /**
     * Builds one request for the current page and keeps its subscription in the fragment's
     * composite disposable, next to the binders' subscriptions.
     */
    private void requestData() {
        // The map is built inside the emitter, so pageNo and pageSize are read at subscription
        // time and reflect any setFirstPage or nextPage call made just before.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("frechannelId", columnId);
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap((Map<String, Object> map) -> BaseModel.instance().findContentPageByFreChannelId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
        .subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                // The raw JSON string is turned into typed ContentBean subclasses here, and those
                // types decide which registered binder draws each row.
                List<ContentBean> list = MediaSubJsonParser.findContentPageByFreChannelIdObject(result);
                if(TjMediaContentListFragment.this.page.isFirstPage()) {
                    // An empty or null first page shows the no-data state instead of the list.
                    if(list == null || list.isEmpty()) {
                        mRefreshLayout.showNoData();
                    }else {
                        // Clearing before adding replaces the old contents, so a refresh never
                        // shows stale rows above new ones.
                        mContentList.clear();
                        mContentList.addAll(list);
                        mRefreshLayout.hideLoading();
                    }
                }else {
                    if(list == null || list.isEmpty()) {
                        // An empty later page tells the refresh view there is no more to load; the
                        // page counter stays on the empty page number.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mContentList.addAll(list);
                    }
                    mRefreshLayout.hideLoading();
                }
                // Runs on every branch, so the adapter is handed mContentList and fully redrawn
                // after each response, including the no-data case.
                mAdapter.setList(mContentList);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!TjMediaContentListFragment.this.page.isFirstPage()) {
                    // A failed later page steps the page back so the next load-more asks for it again.
                    page.rollBackPage();
                }
                // Both indicators are finished because the same handler serves refresh, load-more
                // and retry, and any one of them may be running.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                // Ends whichever refresh or load-more animation is active once the single-response
                // stream completes without error.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        }));
    }

    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo() {

        BaseVideoPlayer gsyBaseVideoPlayer = new BaseVideoPlayer(getLifecycleActivity());

        smallVideoHelper =
                new GSYVideoHelper(getLifecycleActivity(), gsyBaseVideoPlayer);
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(
                        new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                            }

                            @Override
                            public void onQuitSmallWidget(String url, Object... objects) {
                                super.onQuitSmallWidget(url, objects);
                                //大于等于0说明有播放,//对应的列表滑动是否越界
                                if (smallVideoHelper.getPlayPosition() >= 0) {
                                    //当前播放的位置
                                    int position = smallVideoHelper.getPlayPosition();
                                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                        if (position < firstVisibleItem || position > lastVisibleItem) {
                                            //释放掉视频
                                            smallVideoHelper.releaseVideoPlayer();
                                        }
                                    }
                                }
                            }
                        });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mRefreshLayout.getRecyclerView()
                .clearOnScrollListeners();
        mRefreshLayout.getRecyclerView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        //大于等于0说明有播放,//对应的列表滑动是否越界
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //对应的播放列表TAG
                            if (smallVideoHelper.getPlayTAG()
                                    .equals(RainbowViewHolder191.TAG)) {
                                if (position >= firstVisibleItem && position <= lastVisibleItem) {
                                    if (smallVideoHelper.isSmall()) {
                                        smallVideoHelper.smallVideoToNormal();
                                    }
                                } else {
                                    if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                        int size =
                                                CommonUtil.getScreenWidth(mContext) / 2;
                                        int w = size;
                                        int h = size * 9 / 16;
                                        smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
                                    }
                                }
                            }
                        }
                    }

                });
    }

    int firstVisibleItem, lastVisibleItem;
    /**
     * True while the device is in landscape; the scroll listener in initScrollAutoPlay skips
     * autoplay updates while it is set.
     */
    private boolean mFull=false;

    /**
     * Created once in initScrollAutoPlay and used only by that method's scroll listener.
     */
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Sets up autoplay tied to a horizontal band around the screen's vertical centre, 180dp above
     * and below it.
     */
    private void initScrollAutoPlay() {
        // Example: a 1920px-tall screen at density 3 turns 180dp into 540px, so the band starts at
        // 960 - 540 = 420 and ends at 960 + 540 = 1500.
        int visibleStartY = CommonUtil.getScreenHeight(getContext())/2 - CommonUtil.dip2px(getContext(),180);//可视区域开始的Y
        int visibleEndY = CommonUtil.getScreenHeight(getContext())/2 + CommonUtil.dip2px(getContext(),180);//可视区域结束的Y
        // The helper gets the id of the player view inside list rows together with the band's Y
        // bounds.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player,visibleStartY,visibleEndY);
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields belong to the anonymous listener and hide the fragment's own
            // firstVisibleItem and lastVisibleItem, which this listener never updates.
            int firstVisibleItem, lastVisibleItem;
            int visibleItemCount;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State changes are always forwarded, even in landscape; only the onScroll updates
                // below depend on mFull.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions come from the stored linearLayoutManager rather than from the
                // recyclerView parameter, which is the same list this listener is attached to.
                this.firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                this.lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if(!mFull){
                    // The count passed is last minus first, for example 5 - 2 = 3 when rows 2 to 5
                    // are on screen.
                    scrollCalculatorHelper.onScroll(recyclerView,firstVisibleItem,lastVisibleItem,lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    /**
     * Keeps mFull in step with orientation: landscape sets it and any other orientation clears it,
     * which turns scroll-driven autoplay updates off and back on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

}
