/*
 * Lists the channels the logged-in user subscribes to. It pages through MediaSubApi with one
 * shared Page and passes each result to SmartRefreshHelp together with dataList and the adapter.
 * Pull-to-refresh and the LiveEventBus refresh event both reset to the first page; load-more
 * advances the page unless the previous request failed. Subscribe taps go to MediaSubHandler and
 * update the tapped bean in place, while row taps open the channel's home page. A logged-out user
 * gets an empty list and no request is sent.
 */
package com.tj.tjmediasub.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaSelfChannelListAdapter;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我关注（订阅）的自媒体号；订阅状态变化后收到刷新事件重新加载
 */
public class MediaFollowListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private MediaSelfChannelListAdapter adapter;
    /**
     * The same instance the adapter holds, so clearing or filling it here changes what the adapter
     * shows after a notify.
     */
    private List<MediaSelfFreChannelBean> dataList = new ArrayList<>();
    /**
     * Shared by every load path; each request reads whatever page it holds when loadData runs.
     */
    private Page page = new Page();
    // 上一次加载更多失败时，下次加载更多重新请求同一页
    private boolean retryLoadMore = false;

    public static MediaFollowListFragment newInstance() {
        return new MediaFollowListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_fragment_follow_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaSelfChannelListAdapter(mContext, dataList);
        mRefreshLayout.setAdapter(adapter);
        adapter.setListener((view, position) -> TJMediaSubProviderImplWrap.getInstance()
                .launchMediaSubHomeActivity(mContext, String.valueOf(dataList.get(position).getId())));
        adapter.setSubClickListener(v -> {
            // Subscribing needs a login; without one the tap opens the login screen and changes
            // nothing.
            if (!User.isAlreadyLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            // The adapter stores each row's bean as the button tag, so this is the same object
            // held in dataList.
            MediaSelfFreChannelBean bean = (MediaSelfFreChannelBean) v.getTag();
            if (bean != null) {
                MediaSubHandler.isSubscribe(getComPositeDisposable(), bean.getId(), new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        if (isSuccess) {
                            // Only the tapped bean changes and the list is redrawn; nothing is
                            // requested again here.
                            bean.setIsubscribe(subState);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh drops any pending retry, so the next load-more moves on from the fresh
                // first page.
                retryLoadMore = false;
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a failed load-more the flag is still true, so the page isn't advanced
                // again. For example, if page 2 fails, the next load-more asks for page 2 again
                // instead of page 3.
                if (!retryLoadMore) {
                    page.nextPage();
                }
                // Set before every load-more and cleared only in onSuccess, so it stays true
                // exactly when the last request didn't succeed.
                retryLoadMore = true;
                loadData();
            }
        });
        // Observed with this fragment as lifecycle owner, so the observer goes away with it. The
        // string payload is ignored; any event reloads from the first page.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                retryLoadMore = false;
                page.setFirstPage();
                loadData();
            }
        });
        // The first load uses the page Page holds on creation; onFinished hides the loading view.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        // 未登录时没有订阅
        if (!User.isAlreadyLogined()) {
            // Clears any list left from an earlier login and ends both animations here, because no
            // request runs and onFinished won't be called.
            dataList.clear();
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefreshAndLoadMore();
            mRefreshLayout.showNoData();
            return;
        }
        MediaSubApi.getMySubscribeSelfMedia(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success clears the retry flag so the next load-more advances the page.
                retryLoadMore = false;
                // The parser returns an empty list rather than null on bad or empty JSON, so this
                // always gets a list.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, MediaSubJsonParser.listSelfMediaFreChannel(result), dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getView() is null once the view is destroyed, so a late callback doesn't touch
                // the UI.
                if (getView() != null) {
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Same guard. onFinished runs after success and error alike, so the indicators end
                // in every case.
                if (getView() != null) {
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            }
        });
    }
}
