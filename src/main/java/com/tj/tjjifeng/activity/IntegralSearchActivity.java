/*
 * Searches exchangeable products by a typed name, shows the results in a two-column refreshable
 * grid, and opens the product detail when a cell is tapped. initEventAndData wires the views and
 * listeners once. search then takes the trimmed keyword, resets paging, shows the loading state
 * and calls loadData. loadData builds the request map, calls listCommodity and hands the parsed
 * list to SmartRefreshHelp. The keyword and the Page object are shared state: pull-to-refresh and
 * load-more reuse the last searched keyword rather than re-reading the text box, and both move the
 * page before calling loadData.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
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
 * 积分商品搜索：按名称关键字查商品列表，点一项进商品详情
 */
public class IntegralSearchActivity extends JBaseActivity {
    /**
     * Shared by reference with the adapter; SmartRefreshHelp.showListData fills this same list, so
     * the adapter sees new rows without being handed a copy.
     */
    private final List<Product> products = new ArrayList<>();
    private final Page page = new Page();
    private SmartRefreshView smartRefreshView;
    private ProductListAdapter adapter;
    private EditText etKeyword;
    /**
     * Holds the last keyword accepted by search; it stays null until the first non-empty search,
     * and loadData checks it before every request.
     */
    private String keyword;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_search;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etKeyword = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        smartRefreshView = findViewById(R.id.tj_srv);
        adapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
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
        // getItem returns null for a position outside the list, such as -1 for a row being
        // removed, so the null check skips the launch instead of crashing.
        adapter.setOnItemClickListener((v, position) -> {
            Product product = adapter.getItem(position);
            if (product != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("commodityId", product.getId());
                startActivity(intent);
            }
        });
    }

    private void search() {
        // Trimmed, so a box holding only spaces counts as empty and is rejected with a toast
        // before any request is sent.
        keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入商品名称");
            return;
        }
        page.setFirstPage();
        smartRefreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // A pull or load-more before any search has no keyword, so the refresh is stopped at once
        // and no unfiltered list is requested.
        if (TextUtils.isEmpty(keyword)) {
            SmartRefreshHelp.finishRefresh(smartRefreshView);
            return;
        }
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            // Every search sends the same fixed nodeCode and isAllCommodity 1; only pageNo,
            // pageSize and name change between requests.
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("name", keyword);
            params.put("isAllCommodity", 1);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listCommodity((Map<String, Object>) params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, JifenParser.listCommodity(s), products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Pairs with nextPage in onLoadMore, so a failed load-more does not leave
                        // the counter past the page that never arrived.
                        page.rollBackPage();
                        smartRefreshView.showDataFailed();
                        smartRefreshView.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, so the refresh and load-more indicators
                        // are settled against the list as just filled.
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }
                }));
    }
}
