/*
 * Shows a pull-to-refresh list of videos fetched page by page from
 * BaseModel.getVideoModulePageListForHb, lets a tapped row be opened, and pauses or releases
 * GSYVideoManager playback with the fragment's lifecycle. onViewCreated creates the layout
 * manager, lets init set up a 20-item page, the adapter over mVideoList, the refresh, load-more
 * and retry listeners and the scroll listener, then requests the first page. All loading runs
 * through getVideoListData, whose request reads the shared page at subscription time, so each
 * caller moves the page first. Parsed rows and failures are applied to mRefreshLayout and
 * mVideoList through SmartRefreshHelp.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;
import com.zc.hubei_news.ui.video.adapter.VideoListAdapter;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * The same list screen as TvListFragment, except its request sends type 0 and it defines an
 * item-click listener that opens content.
 */
public class VideoListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    private int column_id;

    private Context context;

    private LinearLayoutManager linearLayoutManager;
    private VideoListAdapter adapter;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private ItemDivider itemDivider;

    /**
     * The list the adapter is constructed with; SmartRefreshHelp.showListData receives it
     * alongside each batch of new rows.
     */
    private List<Content> mVideoList = new ArrayList<>();
    /**
     * Null until init runs, hence the check in refresh(). Holds the pageNo and pageSize of the
     * next request, and is reset, advanced or rolled back around each load.
     */
    private Page page;


    /**
     * Records the orientation from the last configuration change: true in landscape, false in any
     * other orientation.
     */
    private boolean mFull;

    private static final String TAG = VideoListFragment.class.getSimpleName();

    /**
     * Never set to true in this class; setUserVisibleHint clears it, and onResume keeps playback
     * paused while it is false.
     */
    private boolean visibleToUser = false;

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }

    /**
     * The column id goes into a plain field through the setter rather than into the fragment's
     * arguments.
     */
    public static VideoListFragment newInstance(int column_id) {
        VideoListFragment newsFragment = new VideoListFragment();
        newsFragment.setColumnId(column_id);

        return newsFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before init, because init passes this manager to both the refresh view and the
        // scroll listener.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        getVideoListData(true);

    }

    private void init() {
        page = new Page();
        // Each request asks for 20 items through pageSize.
        page.setPageSize(20);

        context = getLifecycleActivity();

        // context holds getLifecycleActivity's result, cast to FragmentActivity to build the
        // divider drawable.
        itemDivider = new ItemDivider(((FragmentActivity)context), R.drawable.item_divider);

        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new VideoListAdapter(getLifecycleActivity(), mVideoList,getComPositeDisposable());

        mRefreshLayout.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and shows the loading view; load-more steps
                // to the next page and loads quietly.
                page.setFirstPage();
                getVideoListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getVideoListData(false);
            }
        });
        // Retry requests the current page again without resetting it.
        mRefreshLayout.setOnReTryListener(() -> getVideoListData(true));

        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        // The listener shares linearLayoutManager and is attached to the RecyclerView inside the
        // refresh view.
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    }

    /**
     * When isShowLoading is true the loading view is shown before the request; load-more and
     * top-event reloads skip it.
     */
    private void getVideoListData(boolean isShowLoading) {
        if(isShowLoading){
            mRefreshLayout.showLoading();
        }

        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    // Because the map is filled inside create, pageNo reflects the page at
                    // subscription, which callers set just before. memberId is only put when
                    // User.getInstance() returns a user.
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("type",0);
                    if(user != null){
                        map.put("memberId",user.getUserId());
                    }

                    map.put("pageNo",this.page.getPageNo());
                    map.put("pageSize",this.page.getPageSize());
                    // Every request also carries a fixed node code and the Android ID of the
                    // device.
                    map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    // A single map is emitted and the stream completes; flatMap swaps it for the
                    // network call, whose result passes the composed transformer before onNext
                    // gets the String.
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().getVideoModulePageListForHb(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // Stop the refresh animation first, then parse; a null list from
                                // the parser is replaced by an empty one, so showListData is never
                                // handed null.
                                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                                List<Content> contentList = JsonParser.getVideoList(s);
                                List<Content> dataList = new ArrayList<>();
                                if(contentList != null){
                                    dataList.addAll(contentList);
                                }

                                SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,dataList,mVideoList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed first page replaces the list with the failure state. The
                                // retry listener set in init() requests again. A failed load-more
                                // steps the page back instead.
                                mRefreshLayout.finishRefreshAndLoadMore();
                                if (page.isFirstPage()) {
                                    mRefreshLayout.showDataFailed();
                                } else {
                                    page.rollBackPage();
                                }
                            }
                        })
        );
    }

    /**
     * 刷新播放器列表
     */
    public void refresh() {
        // page is null until init() runs; the view's creation then loads the first page itself.
        if (page != null) {
            // Resets to the first page and reloads with the loading view.
            page.setFirstPage();
            getVideoListData(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFull = true;
        } else {
            mFull = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player on every pause of the fragment, independent of visibility.
        GSYVideoManager.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only when the fragment becomes hidden: clears the flag and pauses playback.
        // Becoming visible does nothing here.
        if (!isVisibleToUser) {
            this.visibleToUser = false;
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while the flag is false pauses the player again, so playback does not carry on
        // after a resume.
        if (!visibleToUser) {
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players managed by GSYVideoManager are released when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe
    public void onTopEnent(VideoTopEvent event) {
        // On a VideoTopEvent the list reloads from the first page without the loading view.
        if (event != null) {
            page.setFirstPage();
            getVideoListData(false);
        }
    }


    /**
     * Looks up the Content at the clicked position through the adapter and passes it, with the
     * host activity, to OpenHandler.openContent.
     */
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getLifecycleActivity(),content);
        }
    };
}
