/*
 * Lists the current user's joined activities in a pull-to-refresh list without paging.
 * initEventAndData wires the refresh view to the hot-activity adapter in its user-item style, then
 * shows the loading state and sends a request. Each request fetches by user id, finishes the
 * refresh and hands the parsed items to SmartRefreshHelp along with a page object. A failure ends
 * the refresh and shows the failed state, from which retry reloads.
 */
package com.tj.huodong.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：当前用户报名的活动（a/listActivitiesByMemberId，不分页），用活动列表的用户项样式（110）显示
 */
public class MyHuodongListActivity extends JBaseActivity {
    private static final String STYLE_USER_ITEM = "110";
    /**
     * The same list object goes to the adapter and to SmartRefreshHelp.showListData, so both work
     * on one backing list.
     */
    private final List<HuodongListItem> mContentList = new ArrayList<>();
    /**
     * Not changed in this class, only passed to showListData; load-more is disabled below.
     */
    private final Page page = new Page();
    private SmartRefreshView mRefreshLayout;
    private HotHuodongAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("我的活动");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotHuodongAdapter(this, mContentList);
        adapter.setStyle(STYLE_USER_ITEM);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }

            // Empty because load-more is disabled above.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Retry shows the loading state again before repeating the same request.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            requestData();
        });
        mRefreshLayout.showLoading();
        requestData();
    }

    private void requestData() {
        // The user id is taken each time requestData runs, and the subscription joins the base
        // activity's composite disposable.
        getComPositeDisposable().add(Observable.just(User.getInstance().getUserId())
                .flatMap(memberId -> BaseModel.instance().listActivitiesByMemberId(memberId))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The refresh is finished on success and on error alike, so the pull
                        // indicator stops whichever way the request ends.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter,
                                HuodongPaser.getHuodongDataFromUserCenter(s), mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error leaves mContentList as it was and switches to the failed view,
                        // which offers the retry set above.
                        super.onError(e);
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        mRefreshLayout.showDataFailed();
                    }
                }));
    }
}
