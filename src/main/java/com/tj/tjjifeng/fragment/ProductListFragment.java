/*
 * Shows one category's products as a two-column grid with pull-to-refresh and load-more, fetching
 * pages through listCommodity and parsing them with JifenParser. The shared Page object drives
 * paging: refresh resets it to the first page, load-more advances it, and a failed request rolls
 * it back. Loading starts in initEventAndData, unless setAutoLoad(false) was called and the page
 * is not yet visible; then it waits for the first setUserVisibleHint(true) after the view exists.
 * Tapping a cell opens ProductDetailActivity with the product id.
 */
package com.tj.tjjifeng.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个分类（0 为全部）的商品网格。autoLoad 为 false 时等页面可见才加载
 */
public class ProductListFragment extends JBaseFragment {
    private static final String ARG_CATE_ID = "cateId";
    private int cateId;
    /**
     * Only read in initEventAndData, so it must be set before that runs, for example right after
     * newInstance.
     */
    private boolean autoLoad = true;
    /**
     * Set at the start of every request, not on success, so a failed first load is not retried by
     * later visibility changes.
     */
    private boolean loaded;
    private SmartRefreshView smartRefreshView;
    private ProductListAdapter adapter;
    /**
     * Backing list shared with the adapter and passed to SmartRefreshHelp on every response.
     */
    private final List<Product> products = new ArrayList<>();
    private final Page page = new Page();

    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATE_ID, cateId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    protected int getLayout() {
        return R.layout.jifen_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        // 视图重建时基类会再次调用，只为新建的视图做一次初始化
        SmartRefreshView view = findViewById(R.id.tj_srv);
        // A repeat call with the same view instance returns early. A new instance means the view
        // was recreated, so it gets a fresh adapter and listeners.
        if (view == smartRefreshView) {
            return;
        }
        smartRefreshView = view;
        // Missing arguments fall back to 0, which loadData treats as all categories by leaving
        // cateId out.
        cateId = getArguments() == null ? 0 : getArguments().getInt(ARG_CATE_ID, 0);
        adapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        // 8 is passed as raw pixels on every side of each cell, so neighbouring cells end up 16
        // pixels apart.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        adapter.setOnItemClickListener((v, position) -> {
            Product product = adapter.getItem(position);
            // Skips the tap when the adapter gives no product for that position.
            if (product != null) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("commodityId", product.getId());
                startActivity(intent);
            }
        });
        // getUserVisibleHint covers a page that became visible before its view was created.
        if (autoLoad || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // smartRefreshView is null until initEventAndData has run. Without this check, a
        // visibility change before view creation would request data with no view to show it in.
        if (isVisibleToUser && !loaded && smartRefreshView != null) {
            loadData();
        }
    }

    private void loadData() {
        loaded = true;
        // Building params inside Observable.create delays reading page and cateId until
        // subscription, so the request uses the values current when it starts.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            if (cateId > 0) {
                params.put("cateId", cateId);
            }
            // Sent on every request, whatever the category.
            params.put("isAllCommodity", 1);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listCommodity((Map<String, Object>) params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Passes the parsed page to SmartRefreshHelp along with page, adapter and
                        // products. listCommodity gives null for an empty body, and an empty or
                        // partial list for malformed JSON.
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, JifenParser.listCommodity(s), products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page step taken by onLoadMore so that a retry asks for
                        // the same page again.
                        page.rollBackPage();
                        smartRefreshView.showDataFailed();
                        smartRefreshView.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Calls no super and only ends the refresh. onError finishes the refresh
                        // itself because in RxJava onComplete does not follow an error.
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }
                }));
    }
}
