/*
 * Shows fetched short videos as full-screen pages in a vertical ViewPager2 that the user swipes
 * through, starting from the list, position and page number passed in the launch intent.
 * Pull-to-refresh and load-more both call getData, which sends a paged request and hands the
 * parsed items to showListData. showListData edits mShortVideoList in place, notifies the adapter
 * and then calls updateVideoDetailFragment so each page fragment that already exists gets its new
 * item. The GSYVideoManager player is paused or resumed on lifecycle events and released on
 * destroy, and activity results go to the page on screen.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailActivity extends JBaseActivity {
    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();

    private View mBtnBack;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private ViewPager2 viewPager;

    /**
     * Backing list for the pager, filled from the intent at start, then replaced on a first-page
     * response or extended on a later one by showListData; updateVideoDetailFragment reads it by
     * index.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging state for getData; its page number is set from the intent, so load-more continues
     * from the caller's page rather than restarting at the first one.
     */
    private Page mPage = new Page();

    /**
     * The list travels as a Serializable intent extra, which is why the parameter is an ArrayList;
     * position chooses the page to open first and pageNo seeds mPage.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoList, int position, int pageNo) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", position);
        intent.putExtra("data_video_list", shortVideoList);
        intent.putExtra("pageIndex", pageNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        // Copying into mShortVideoList rather than keeping the extra gives showListData a list it
        // can clear and extend in place.
        ArrayList<ShortVideoBean> shortVideoList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoList.addAll(shortVideoList);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        int positionTab = getIntent().getIntExtra("data_position", 0);
        // A position past the end leaves the pager on item 0; the jump is made without smooth
        // scrolling so the pages in between are not shown.
        if (mShortVideoList != null && positionTab < mShortVideoList.size()) {
            viewPager.setCurrentItem(positionTab, false);
        }
        // Both extras default to 0 when the intent lacks them.
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        mPage.setPageNo(pageIndex);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mShortVideoList.size();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Refresh resets to the first page, so showListData replaces the whole list
                // instead of appending.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // The page is advanced before the request, and getData reads mPage only when its
                // observable is subscribed, so the new number is the one sent.
                mPage.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // The request map is built inside Observable.create, so the user and mPage are read at
        // subscription time, after the listener has moved the page.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("type", 1);
            // memberId is sent only when a user instance exists; without one the request still
            // carries the device id.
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
                        // Both finish calls are made because this one callback serves refresh and
                        // load-more, and either may be in progress.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        List<ShortVideoBean> list = JsonParser.getShortVideoList(resultCode);
                        showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, list, mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ToastUtils.showToast("加载失败");
                    }
                }));
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Playback is resumed in onStart and paused in both onStop and onPause.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShortVideoDetailAdapter != null && viewPager != null && mShortVideoList != null) {
            int currentItem = viewPager.getCurrentItem();
            if (mShortVideoList.size() > currentItem) {
                Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
                if (itemFragment != null) {
                    itemFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * On the first page it clears the no-more-data flag and replaces mList with newList, and an
     * empty response clears the list and shows a toast; on a later page it appends, or marks the
     * end when nothing came back. Example: 10 items shown and load-more returns 5, so the list
     * becomes 15 and the adapter is notified.
     */
    public void showListData(SmartRefreshLayout refreshLayout, Page mPage, RecyclerView.Adapter adapter, List newList, List mList) {
        if (mPage.isFirstPage()) {
            refreshLayout.setNoMoreData(false);
            if (newList == null || newList.size() == 0) {
                mList.clear();
                if (refreshLayout != null)
                    ToastUtils.showToast("暂无数据");
            } else {
                mList.clear();
                mList.addAll(newList);
            }
            adapter.notifyDataSetChanged();
            // Pages that already exist keep the bean they were given, so after the list changes
            // each one is handed its new item.
            updateVideoDetailFragment();

        } else {
            mList.size();
            if (newList != null && newList.size() != 0) {
                mList.addAll(newList);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks every index and, for each page that has a fragment, passes the bean at that index and
     * whether it is the pager's current item, so only the visible page is flagged as current.
     */
    private void updateVideoDetailFragment() {
        if (mShortVideoList == null || mShortVideoList.size() == 0) {
            return;
        }
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment != null) {
                itemFragment.updateVideoDetailBean(mShortVideoList.get(i),
                        i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees all players held by GSYVideoManager once the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
