/*
 * Shows a pull-to-refresh list of pushed content items. initEventAndData first wires the views,
 * the Page cursor and the adapter in initView, then calls loadData. loadData builds the request
 * parameters from page, fetches one page through BaseModel.contentPushList and parses the returned
 * JSON string into HotBean. Parsed items go into mContentList, the same list the HotAdapter was
 * built with, so notifying the adapter is enough to redraw. Refresh and load-more move page and
 * call loadData again, and each request's disposable is added to the fragment's composite
 * disposable.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.user.adapter.HotAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class PushMessageFragment extends JBaseFragment {
    boolean isRefresh = false;
    private User user;
    private Page page;
    /**
     * Shared with HotAdapter and handed to the subscriber; it is edited in place and never
     * reassigned, so the adapter keeps seeing the current items.
     */
    private List<HotBean.ListBean> mContentList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout layout_no_data;
    private HotAdapter adapter;

    public PushMessageFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_push_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        // The parameters are built inside create, so page is read when the chain is subscribed,
        // not when it is declared; page must already exist, which is why initView runs before
        // loadData.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> param = new HashMap<>();
            param.put("pushObject", "Android");
            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) param -> {
            return BaseModel.instance().contentPushList(param);
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onNext(String s) {
                HotBean hotBean = new Gson().fromJson(s, HotBean.class);
                // A response counts only when suc is 1 and a list is present; anything else goes
                // to the else branch, which ends load-more.
                if (hotBean.getSuc() == 1 && hotBean.getList() != null) {
                    List<HotBean.ListBean> list = hotBean.getList();
                    // On the first page a non-empty list replaces the content and hides the empty
                    // view, while an empty one shows the empty view. On later pages items are
                    // appended, and an empty page marks the end.
                    if (page.isFirstPage()) {
                        // Re-arms load-more, which an earlier page may have ended with
                        // finishLoadMoreWithNoMoreData.
                        mRefreshLayout.setNoMoreData(false);
                        if (list != null && list.size() != 0) {
                            layout_no_data.setVisibility(View.GONE);
                            mContentList.clear();
                            mContentList.addAll(list);
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() != 0) {
                            mContentList.addAll(list);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Retry from the empty view sets the page number to 0 and requests again.
                page.setPageNo(0);
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        layout_no_data = findViewById(R.id.layout_no_data);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is switched off here, so the listener below only runs if it is enabled
        // elsewhere.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before loading, so loadData requests the following page.
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes onNext replace the content instead of
                // appending to it.
                page.setFirstPage();
                loadData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HotAdapter(mContext, mContentList);
        mRecyclerView.setAdapter(adapter);
    }
}
