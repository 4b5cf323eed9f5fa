/*
 * Shows one column's content as a paged list in a pull-to-refresh RecyclerView, with a header
 * image whose URL comes from the same response. setColumnId stores the column and fetches at once.
 * Pull-to-refresh resets the page to the first one and pull-up moves to the next one; both then
 * call getData. getData builds the request parameters, fetches in the background through
 * BaseModel, loads the image and passes the parsed items to addDataHelper. addDataHelper replaces
 * or extends mContentList, the list the adapter draws. The response handling uses views assigned
 * in initView.
 */
package com.zc.hubei_news.ui.politics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.politics.adapter.PoliticsAdapter;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliticsFragment extends BaseFragment implements View.OnClickListener {
    private int columnId;
    /**
     * Holds the current page number and size. The refresh listeners reset or advance it, getData
     * reads it, and addDataHelper uses it to choose between replacing and appending.
     */
    private Page page = new Page();
    boolean isRefresh = false;
    LinearLayout layout_no_data;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PoliticsAdapter adapter;
    /**
     * The adapter holds this exact list, so it is changed in place and never reassigned;
     * notifyDataSetChanged then redraws from it.
     */
    private List<Content> mContentList = new ArrayList<Content>();
    private ImageView iv_img;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private View headerView;

    public PoliticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politicsl, null);
        initView(view);
        return view;
    }

    /**
     * Fetches straight away with whatever page is current; the page is not reset here.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    private void initView(View view) {
        layout_no_data = view.findViewById(R.id.layout_no_data);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        iv_img = view.findViewById(R.id.iv_img);
        iv_img.setOnClickListener(PoliticsFragment.this);
        adapter = new PoliticsAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        // The adapter decides both which dividers are shown and their margins.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .visibilityProvider(adapter)
                        .size(1)
                        .marginProvider(adapter)
                        .build());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 2000 ms whatever the request does, so it does
                // not wait for the data.
                refreshLayout.finishRefresh(2000);
                // Must come before getData: the request then asks for the first page, and
                // addDataHelper replaces the list rather than appending.
                page.setFirstPage();
                getData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Advances the page before fetching. An empty response for that page makes
                // addDataHelper stop further loading.
                page.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // The size is reset to 20 on every call and is only the fallback used when the column
        // style gives no item count.
        page.setPageSize(20);
        try {
            // Any exception thrown while preparing the request is caught below and printed, and
            // then no request is sent.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            // A missing theme or style counts as 0, which falls back to the page size above.
            final int showNum = columnTheme != null && columnTheme.getModInfoStyle() != null
                    && columnTheme.getModInfoStyle().getModInfoListStyle() != null
                    ? columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum() : 0;
            // Emits one parameter map, which flatMap turns into the network call. The subscription
            // goes into the composite disposable obtained from getComPositeDisposable().
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> map = new HashMap<>();
                map.put("column", columnId);
                map.put("focusNo", 5);
                map.put("memberId", User.getInstance().getUserId());
                map.put("pageNo", page.getPageNo());
                // For example, a style showNum of 10 requests 10 items per page, and a showNum of
                // 0 requests the 20 set above.
                map.put("pageSize", showNum == 0 ? page.getPageSize() : showNum);
                map.put("publishFlag", 1);
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap(map -> BaseModel.instance()
                    .getListContentByColumn(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            List<Content> datas = JsonParser.getColumnHomePageData(result, true);
                            JSONObject jsonObject;
                            try {
                                // A response without channelPicUrl throws JSONException, which is
                                // caught here. The image then stays unchanged, but the list is
                                // still updated below.
                                jsonObject = JsonParser.filterData(result);
                                String channelPicUrl = jsonObject.getString("channelPicUrl");
                                Glide.with((Context) context).load(channelPicUrl).into(iv_img);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            addDataHelper(datas);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDataHelper(List<Content> datas) {
        // On the first page the no-more-data state is cleared. The list is replaced only when
        // items came back, so an empty first page leaves the old items on screen.
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (datas != null && datas.size() != 0) {
                mContentList.clear();
                mContentList.addAll(datas);
            }
        } else {
            // An empty later page marks the end of the data, which stops further load-more. A
            // non-empty one is appended after the items already shown.
            if (datas == null || datas.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mContentList.addAll(datas);
            }
        }

        // Redraws the whole list, because items may have been replaced and not only added.
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // mRefreshLayout is null until onCreateView has run. autoRefresh fires the refresh
        // listener, which resets to the first page.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
