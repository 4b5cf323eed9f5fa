/*
 * Shows the disclosure drafts stored through BaoLiaoDraftDao in a pull-to-refresh list.
 * initEventAndData builds the list views, creates the DAO and does a first load with the loading
 * indicator. It then registers for EventBus draft messages and a LiveEventBus login-state event.
 * Those events, pull-to-refresh and refreshDraftList all reload without the indicator. The adapter
 * holds mBaoLiaoDraftList itself, so each reload clears and refills that one list in place before
 * notifying. Tapping a draft opens the publish screen with that draft when logged in, or the login
 * screen otherwise.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaoLiaoDraftBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.db.BaoLiaoDraftDao;
import com.tj.tjbase.event.BaoLiaoDraftMessage;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.BaoLiaoDraftListAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：爆料草稿箱列表Fragment
 **/
public class BaoLiaoDraftListFragment extends JBaseFragment {

    /**
     * The adapter is built on this exact list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old contents.
     */
    private List<BaoLiaoDraftBean> mBaoLiaoDraftList = new ArrayList<>();
    private BaoLiaoDraftListAdapter mBaoLiaoDraftListAdapter;
    private SmartRefreshView mRefreshLayout;
    private BaoLiaoDraftDao mBaoLiaoDraftDao;

    public static BaoLiaoDraftListFragment newInstance() {
        return new BaoLiaoDraftListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }

    @Override
    protected void initEventAndData() {

        initView();

        initData();

        EventBusUtil.register(this);

        // The observer is bound to this fragment's lifecycle, so it stops with the fragment. Any
        // non-null event reloads, whatever the new login state is.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    loadDraftList(false);
                }
            }
        });
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mBaoLiaoDraftListAdapter = new BaoLiaoDraftListAdapter(mBaoLiaoDraftList);
        mBaoLiaoDraftListAdapter.setOnItemClickListener(new BaoLiaoDraftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BaoLiaoDraftBean model) {
                // Login is checked at tap time, so a draft listed earlier still sends a logged-out
                // user to login instead of the editor.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    intent.putExtra("KEY_DRAFT_BEAN", model);
                    mContext.startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(mContext);
                }
            }
        });
        mRefreshLayout.setAdapter(mBaoLiaoDraftListAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The list has no paging, so onLoadMore below is left empty.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDraftList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void initData() {
        // initView must run before this, because loadDraftList uses mRefreshLayout and the
        // adapter.
        mBaoLiaoDraftDao = new BaoLiaoDraftDao();
        loadDraftList(true);
    }

    private void loadDraftList(boolean isShowLoading) {
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }
        // A logged-out user gets the empty view and the DAO is not read.
        if (!User.getInstance().isLogined()) {
            mRefreshLayout.showNoData();
            mRefreshLayout.finishRefreshAndLoadMore();
            return;
        }
        if (mBaoLiaoDraftDao != null) {
            List<BaoLiaoDraftBean> baoLiaoDraftList = mBaoLiaoDraftDao.getBaoLiaoDraftList();
            // A null or empty result empties the backing list, shows the empty view and returns.
            if (baoLiaoDraftList == null || baoLiaoDraftList.size() == 0) {
                mBaoLiaoDraftList.clear();
                mBaoLiaoDraftListAdapter.notifyDataSetChanged();
                mRefreshLayout.showNoData();
                mRefreshLayout.finishRefreshAndLoadMore();
                return;
            }
            mBaoLiaoDraftList.clear();
            mBaoLiaoDraftList.addAll(baoLiaoDraftList);
            mBaoLiaoDraftListAdapter.notifyDataSetChanged();
            mRefreshLayout.hideStatusView();
        } else {
            // The DAO is null only if this runs before initData.
            mRefreshLayout.showNoData();
        }
        // Reached on every path that does not return early, so the refresh spinner always stops.
        mRefreshLayout.finishRefreshAndLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaoLiaoDraftMessage messageEvent) {
        // Only event code 0 triggers a reload; other codes are ignored.
        if (messageEvent != null && messageEvent.getEvent() == 0) {
            loadDraftList(false);
        }
    }

    /**
     * Returns the live backing list, not a copy; a caller that changes it must also notify the
     * adapter.
     */
    public List<BaoLiaoDraftBean> getDraftList() {
        return mBaoLiaoDraftList;
    }

    /**
     * 刷新草稿箱列表方法
     */
    public void refreshDraftList() {
        // Skips the reload when the fragment is detached or its activity is finishing, so outside
        // callers never touch views that are gone.
        if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing() && isAdded()) {
            loadDraftList(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initEventAndData, so EventBus stops delivering to a
        // destroyed view.
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }
}
