/*
 * A search screen for app services. It shows the stored keyword history until a search runs, then
 * hides the history and shows the results in a 4-column grid fetched from the network. A search
 * can start from the commit button, the keyboard's search action or a tap on a history word; each
 * path sets searchStr and calls refreshData. refreshData saves the keyword through dao and then
 * calls searchServiceList. initEventAndData calls initView before getHistoryList because
 * getHistoryList binds to views that initView looks up. getHistoryList also creates the dao that
 * refreshData and the clear button use later.
 */
package com.zc.hubei_news.ui.service;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.service.adapter.AppFindServiceSearchHistoryAdapter;
import com.zc.hubei_news.ui.service.adapter.AppServiceSearchAdapter;
import com.zc.hubei_news.ui.service.bean.FloorServiceBean;
import com.zc.hubei_news.ui.service.bean.ServiceKeyWord;
import com.zc.hubei_news.ui.service.helper.ServiceDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServiceSearchActivity extends JBaseActivity {


    private static final String TAG = AppServiceSearchActivity.class.getSimpleName();

    private SmartRefreshView mSmartRefreshView;
    private AppServiceSearchAdapter mAdapter;
    private List<FloorServiceBean.ListData> voList = new ArrayList<>();
    private RecyclerView recyclerview_history;
    private EditText et_search;
    private LinearLayout ll_history;
    private TextView tv_clear_history;
    private SearchHistoryDao dao;
    /**
     * Holds the keywords loaded from dao. The history adapter is given this same list, so clearing
     * it in place and notifying the adapter empties the visible history.
     */
    private List<ServiceKeyWord> historyList = new ArrayList<>();
    /**
     * The last trimmed keyword that was submitted; it starts empty. The retry listener reuses it,
     * so a retry repeats the same query.
     */
    private String searchStr = "";
    private TextView search_commit;
    private TextView search_close;

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void launchAppServiceSearchActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AppServiceSearchActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_search_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        getHistoryList();
    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(mContext.getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    protected void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        search_close = (TextView)findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_commit = (TextView)findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so text made only of spaces counts as empty and
                // shows the toast instead of searching.
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    //关闭键盘
                    closeInputSort();
                    searchStr = et_search.getText().toString().trim();
                    //展示列表
                    refreshData();
                }
                else{
                    ToastTools.showToast(mContext,"搜索内容不能为空");
                }
            }
        });
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        recyclerview_history = (RecyclerView) findViewById(R.id.recyclerview_history);
        et_search = (EditText) findViewById(R.id.et_search);
        //设置弹出键盘搜索监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions fall through
                // unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        //关闭键盘
                        closeInputSort();
                        searchStr = et_search.getText().toString().trim();

                        //展示列表
                        refreshData();

                    }
                    else{
                        ToastTools.showToast(mContext,"搜索内容不能为空");
                    }
                }
                // Returning false marks the action as not consumed, so the editor's default
                // handling still runs after the search.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et_s) {
                //监听文本框内容变化
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);

                }
            }
        });

        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.app_service_refresh_view);
        // Results are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        mSmartRefreshView.setLayoutManager(gridLayoutManager);
        mAdapter = new AppServiceSearchAdapter();
        mAdapter.setOnItemClickListener(new AppServiceSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FloorServiceBean.ListData data) {
                //处理服务点击事件
                ServiceDetailHelper.dealServiceClick(AppServiceSearchActivity.this,getComPositeDisposable(),data.getServiceId(),true);
            }
        });
        mSmartRefreshView.setAdapter(mAdapter);
        mSmartRefreshView.setRefreshEnabled(false);
        mSmartRefreshView.setRefreshEnabled(false);
        // Retry repeats the last submitted query through searchStr; it does not save a new history
        // entry.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                //网络请求获取数据
                searchServiceList(searchStr);
            }
        });
    }

    /**
     * Creates dao, loads the stored keywords and binds them to the history list. It also wires the
     * clear button, which needs both the dao and the adapter created here.
     */
    private void getHistoryList() {
        dao = new SearchHistoryDao();
        try {
            historyList = dao.getServiceKeyWordHistories();
            // A null result from the dao becomes an empty list, so the adapter can always count
            // its items.
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerview_history.setLayoutManager(linearLayoutManager);
            AppFindServiceSearchHistoryAdapter adapter = new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void itemClick(String word) {
                    // Setting the text also fires the TextWatcher, which swaps the close button
                    // for the commit button before the search runs.
                    et_search.setText(word);
                    searchStr = et_search.getText().toString().trim();
                    closeInputSort();
                    refreshData();
                }
            });
            recyclerview_history.setAdapter(adapter);

            tv_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dao.deteleAllServiceKeyWord();
                        // The list is cleared in place rather than replaced, because the adapter
                        // holds this same reference.
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard using the window token of the focused view, and does nothing when no
     * view has focus.
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Switches the screen from history to results, saves searchStr with the current time, then
     * requests the results. Saving and requesting share one try block, so an exception from the
     * dao skips the request.
     */
    private void refreshData() {
        try {
            //隐藏搜索历史搜索Layout
            ll_history.setVisibility(View.GONE);
            //显示搜索数据列表
            mSmartRefreshView.setVisibility(View.VISIBLE);
            //保存搜索历史数据
            ServiceKeyWord keyWord = new ServiceKeyWord();
            keyWord.setWord(searchStr);
            keyWord.setTime(System.currentTimeMillis());
            dao.addServiceKeyWord(keyWord);

            //网络请求获取数据
            searchServiceList(searchStr);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows the network error view and returns at once when offline, so no request is made.
     * Otherwise it queries a fixed node for page "0" only and adds keywords just when they are
     * non-empty.
     */
    private void searchServiceList(String keywords) {

        if (!Utils.isNetworkConnected(mContext)) {
            mSmartRefreshView.showNetError();
            return;
        }
        mSmartRefreshView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        params.put("currentPage", "0");

        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }

        // The subscription is added to the activity's composite disposable, the same one that
        // service clicks are handled with.
        getComPositeDisposable()
                .add(BaseModel.instance().listServiceInfo(params)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>(){

                            @Override
                            public void onNext(BaseResponse<FloorServiceBean> response) {
                                // onNext drops a null response, any code other than "200", and
                                // missing data. In each of these cases the grid keeps its previous
                                // content.
                                if (response == null){
                                    return ;
                                }
                                if (! "200".equals(response.getCode())){
                                    return ;
                                }
                                if (response.getData() == null){
                                    return ;
                                }

                                mAdapter.setContent(response.getData().getList());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // RxJava calls onComplete or onError, never both. On error the
                                // loading view is replaced by the network error view, and
                                // hideLoading is not reached.
                                super.onError(e);
                                mSmartRefreshView.showNetError();
                            }

                            @Override
                            public void onComplete() {
                                mSmartRefreshView.hideLoading();
                            }
                        })
                    );
    }

}
