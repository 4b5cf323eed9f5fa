/*
 * Runs the points-mall home screen: a horizontal strip of categories fetched once from the server
 * sits above a two-column product grid that pages through results with pull-to-refresh and
 * load-more. Category taps, the all and my-convertible tabs, refresh, load-more and retry each
 * change the shared filter state (mCategoryId, isAll) and the shared Page, then call loadData.
 * loadData builds its request parameters from that state when it subscribes. SmartRefreshHelp
 * merges the parsed results into the products list, and a failed load rolls the page back. Search,
 * the order list and product detail open as separate screens.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity handles taps on the back, search, my-convertible, order-list and all views itself.
 * Taps on list items go through adapter callbacks set in initView and initProductList.
 */
public class IntegralMainActivity extends JBaseActivity implements View.OnClickListener {
    private ProductListAdapter mProductListAdapter;
    private CategoryAdapter mCategoryAdapter;
    private RecyclerView mRecycleViewCate;
    private LinearLayout integral;
    private ImageButton back;
    private ImageView integral_search;
    private TextView myConvertible, my_integral_order;
    private TextView title;
    private ViewPager viewPager;
    private TextView all;
    /**
     * Filled only by MyAdapter.getItem, keyed by pager position. A second call for the same
     * position replaces the fragment stored earlier.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<>();
    /**
     * Created in initProductList and shared by every reload path. Calls to setFirstPage, nextPage
     * and rollBackPage on it decide which page loadData asks for.
     */
    private Page page;
    private MyAdapter adapter;
    private LinearLayout top_select;
    private boolean isAll = true; //是否全部立即兑换
    private int isAllCommodity;
    /**
     * 0 means no category filter. Any positive id makes loadData send cateId instead of memberId.
     */
    private int mCategoryId = 0;
    private SmartRefreshView smartRefreshView;
    /**
     * Backing list given to ProductListAdapter at construction, which SmartRefreshHelp fills from
     * each response. Assigning a new list to the field would leave the adapter on the old one.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Backing list of CategoryAdapter, appended to by getCommodityCate. The choose flags of its
     * entries are rewritten on every category or tab tap.
     */
    private List<ChooseCategoryBean> mChooseCategoryBeans = new ArrayList<>();
    private List<Category> fatlist;
    private ChooseCategoryBean chooseCategoryBean;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Binds the header views, then sets up the category strip, starts the category request and
     * finally builds the product list, which also runs the first loadData.
     */
    private void initView() {
        mRecycleViewCate = (RecyclerView) findViewById(R.id.recycleView_cate);
        title = (TextView) findViewById(R.id.title);
        integral = (LinearLayout) findViewById(R.id.integral);
        top_select = (LinearLayout) findViewById(R.id.top_select);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        integral_search = (ImageView) findViewById(R.id.integral_search);
        integral_search.setOnClickListener(this);
        myConvertible = (TextView) findViewById(R.id.my_convertible);
        myConvertible.setOnClickListener(this);
        my_integral_order = (TextView) findViewById(R.id.my_integral_order);
        my_integral_order.setOnClickListener(this);
        all = (TextView) findViewById(R.id.all);
        all.setOnClickListener(this);
        title.setText("积分商城");
        integral.setVisibility(View.VISIBLE);

        // Categories scroll sideways in one row. The adapter holds mChooseCategoryBeans, so
        // changes to that list appear after notifyDataSetChanged.
        LinearLayoutManager layoutManagerCate = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCategoryAdapter = new CategoryAdapter(mChooseCategoryBeans);
        mRecycleViewCate.setLayoutManager(layoutManagerCate);
        mRecycleViewCate.setAdapter(mCategoryAdapter);

        // Only the tapped category is marked chosen and its id becomes the filter. The list
        // reloads from the first page.
        mCategoryAdapter.setOnItemClickListener((position) -> {
            ChooseCategoryBean bean = mChooseCategoryBeans.get(position);
            for (int index = 0; index < mChooseCategoryBeans.size(); index++) {
                mChooseCategoryBeans.get(index).setChoose(index == position);
            }
            mCategoryId = bean.getCategory().getId();
            mCategoryAdapter.notifyDataSetChanged();
            page.setFirstPage();
            loadData();
        });
        // Categories load independently of products. initProductList runs right after and
        // synchronously, so page exists before any category tap can reach the listener above.
        getCommodityCate();
        initProductList();
    }

    private void initProductList(){
        smartRefreshView = findViewById(R.id.tj_srv);
        page = new Page();
        mProductListAdapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        // Two products per row, with SpacesItemDecoration(8) adding the spacing between items.
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(mProductListAdapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page one and load-more advances the page. Both keep the
                // current category and tab filter.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading state first, then reloads page one.
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });
        mProductListAdapter.setOnItemClickListener((view, position) -> {
            Product product = mProductListAdapter.getItem(position);
            // A null item opens nothing. Otherwise the detail screen gets the product id.
            if (product != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Clears every category choice and sets isAll, so loadData sends neither cateId nor
        // memberId. The two tab texts swap colours to mark the active one.
        if (view.getId() == R.id.all) {
            for (int index = 0; index < mChooseCategoryBeans.size(); index++) {
                mChooseCategoryBeans.get(index).setChoose(false);
            }
            mCategoryId = 0;
            isAll = true;
            myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            all.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
            mCategoryAdapter.notifyDataSetChanged();
            smartRefreshView.showLoading();
            page.setFirstPage();
            loadData();
        } else if (view.getId() == R.id.my_convertible) {
            all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
            for (int index = 0; index < mChooseCategoryBeans.size(); index++) {
                mChooseCategoryBeans.get(index).setChoose(false);
            }
            mCategoryId = 0;
            mCategoryAdapter.notifyDataSetChanged();
            // With isAll false, loadData sends the logged-in user's id as memberId, but only while
            // mCategoryId is 0. A later category tap leaves isAll unchanged, yet the request then
            // carries cateId alone.
            isAll = false;
            smartRefreshView.showLoading();
            page.setFirstPage();
            loadData();
        } else if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.integral_search) {
            startActivity(new Intent(this, IntegralSearchActivity.class));
        } else if (view.getId() == R.id.my_integral_order) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the category list. Each parsed category is wrapped in a ChooseCategoryBean and
     * appended to mChooseCategoryBeans, and the strip is notified after each append.
     */
    private void getCommodityCate() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The same node code is sent by loadData.
                String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
                emitter.onNext(nodeCode);
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getCommodityCate(s);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                fatlist = JifenParser.getCommodityCate(s);
                if (fatlist != null && fatlist.size() > 0) {
                    for (int i = 0; i < fatlist.size(); i++) {
                        Category category = fatlist.get(i);
                        // The first category is marked chosen, but mCategoryId stays 0, so
                        // products stay unfiltered until a category is actually tapped.
                        if (i == 0) {
                            chooseCategoryBean = new ChooseCategoryBean(category, true);
                        } else {
                            chooseCategoryBean = new ChooseCategoryBean(category, false);
                        }
                        // Entries are appended, not replaced, so running this request again would
                        // add every category a second time.
                        mChooseCategoryBeans.add(chooseCategoryBean);
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }

    /**
     * Builds parameters inside subscribe from the current page and filters, sends them to
     * listCommodity, and passes the parsed products to SmartRefreshHelp. SmartRefreshHelp merges
     * them into products according to the page.
     */
    public void loadData() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
                params.put("nodeCode", nodeCode);
                params.put("pageNo", page.getPageNo());
                params.put("pageSize", page.getPageSize());
                int memberId;
                // memberId stays 0 on the all tab, and a 0 is never sent.
                if (isAll) {
                    memberId = 0;
                } else {
                    memberId = User.getInstance().getUserId();
                }
                // cateId takes precedence over memberId. With category 7 chosen on the
                // my-convertible tab, only cateId=7 goes out. isAllCommodity is sent as 1 in every
                // case, whatever the field of that name holds.
                if (mCategoryId > 0){
                    params.put("cateId", mCategoryId);
                }else if (memberId > 0){
                    params.put("memberId", memberId);
                }
                params.put("isAllCommodity", 1);
                emitter.onNext(params);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                return BaseModel.instance().listCommodity(stringObjectMap);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Logs the whole raw response at error level under the tag TAG.
                Log.e("TAG", "result=" + s);
                List<Product> commses = JifenParser.listCommodity(s);
                SmartRefreshHelp.showListData(smartRefreshView, page, mProductListAdapter, commses, products);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the page step taken by a load-more, so the next load-more asks for the
                // same page again. The view then shows the failure state and stops both the
                // refresh and load-more indicators.
                page.rollBackPage();
                smartRefreshView.showDataFailed();
                smartRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                // Completion, not onNext, ends the refresh state, so it runs only after a
                // successful response has been merged.
                SmartRefreshHelp.finishRefresh(smartRefreshView, products);
            }
        }));
    }

    /**
     * Pager adapter with exactly two pages. Each page is a new ProductListFragment.newInstance(0),
     * and page 1 is given setAutoLoad(false). Every fragment created is recorded in fragmentList.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductListFragment fragmen = null;
            fragmen = ProductListFragment.newInstance(0);
            if (position == 1) {
                fragmen.setAutoLoad(false);
            }
            fragmentList.put(position, fragmen);
            return fragmen;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
