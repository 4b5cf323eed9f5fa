/*
 * Shows a paged list of hot content with pull-to-refresh and load-more. loadData builds the
 * request parameters, fetches the content through BaseModel, parses the JSON reply with Gson, and
 * merges the items into mContentList, which the adapter displays. Refresh resets page to the first
 * page and load-more advances it, and both then call loadData. The page object and the list are
 * shared with CommonObserverSubscriber. initView must run before loadData, because page, the
 * adapter and the views are all created there.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.TwentyFourHourHotBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.TwentyFourHourAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivity extends BaseActivityByDust implements View.OnClickListener {
    boolean isRefresh = false;

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private LinearLayout layout_no_data;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One list instance shared by the adapter and the subscriber. It is cleared and appended in
     * place, never replaced, so the adapter keeps seeing the current items.
     */
    private List<TwentyFourHourHotBean.DataBean.ContentListBean> mContentList = new ArrayList<>();

    private User user;
    private Page page;
    private TwentyFourHourAdapter adapter;

    @Override
    protected void initEventAndData() {
        // initView reassigns user from User.getInstance(), so that later value is the one loadData
        // sends.
        user = new SharedUser(context).readUserId();
        // page is null until initView runs, and loadData reads page when it builds the parameter
        // map.
        initView();
        loadData();
    }

    private void loadData() {
        // The parameter map is built when the stream is subscribed, so it picks up the page number
        // as set just before the call. The subscription is added to the composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            // memberId is sent only when a user object exists; otherwise the request goes without
            // it.
            if (user != null) {
                map.put("memberId", user.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getHotContentList(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data,
                        mContentList, page) {
                    @Override
                    public void onNext(String s) {
                        // Gson parses the reply inside onNext, so a malformed body throws here.
                        TwentyFourHourHotBean bean = new Gson().fromJson(s, TwentyFourHourHotBean.class);
                        // Merges items only when suc is 1 and data is present. Any other reply
                        // ends load-more and marks that no more data is available.
                        if (bean.getSuc() == 1 && bean.getData() != null) {
                            List<TwentyFourHourHotBean.DataBean.ContentListBean> contentList = bean.getData().getContentList();
                            // On the first page, the no-more-data flag is reset. The old items are
                            // replaced only when the new page has items, so an empty first page
                            // keeps what was shown.
                            if (page.isFirstPage()) {
                                mRefreshLayout.setNoMoreData(false);
                                if (contentList != null && contentList.size() != 0) {
                                    mContentList.clear();
                                    mContentList.addAll(contentList);
                                }
                            } else {
                                // On later pages, new items are appended. An empty page marks the
                                // end of the list.
                                if (contentList != null && contentList.size() != 0) {
                                    mContentList.addAll(contentList);
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // Resets the page number to 0 and reloads when the empty view is tapped.
                        page.setPageNo(0);
                        loadData();
                    }
                }));
    }

    private void initView() {
        user = User.getInstance();
        // A fresh Page, which loadData and the subscriber both read and update.
        page = new Page();


        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        layout_no_data = findViewById(R.id.layout_no_data);
        userHeaderText.setText("24小时热点");

        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to the first page before reloading, so the subscriber replaces the
                // items instead of appending them.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before loadData, so the request carries the next page number.
                page.nextPage();
                loadData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared mContentList, which is why the list is changed in place.
        adapter = new TwentyFourHourAdapter(this, mContentList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hot;
    }
}
