/*
 * Shows a paged list of politics questions for the signed-in user. The "from" extra (0, 1 or 2)
 * picks the header title and is also sent as searchType. initView sets page to 1 and wires
 * refresh, load-more and retry, and each of these resets or advances page before calling loadData.
 * loadData posts a JSON body built from searchType, page number, page size and memberId to
 * getQuestionList and parses the reply with Gson into QuestionListBean. The first page replaces
 * mContentList and later pages are appended to it; it is the same list instance handed to the
 * adapter, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.adapter.LatestMessageAdapter;
import com.zc.hubei_news.ui.politics.bean.QuestionListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPoliticsActivity extends BaseActivityByDust implements View.OnClickListener {

    private JTextView mUserHeaderText;
    private SmartRefreshView mSmartRefreshView;
    private LatestMessageAdapter adapter;

    private Page page;
    private LinearLayout layout_no_data;
    /**
     * Owned jointly with the adapter; reassigning it instead of clearing and adding would leave
     * the adapter showing the old list.
     */
    private List<QuestionListBean.DataBean> mContentList = new ArrayList<>();
    /**
     * Read from the "from" extra; it selects the title and is sent as searchType.
     */
    private int mFrom;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_politics;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first because it creates page, which loadData reads at once.
        initView();
        loadData();
    }

    private void loadData() {

        try {
            User user = User.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchType", mFrom);
            jsonObject.put("pageNo", page.getPageNo());
            jsonObject.put("pageSize", page.getPageSize());
            jsonObject.put("memberId", user.getUserId());

            // The body is serialised once here, so a later change to page does not affect a
            // request that is already built.
            String params = jsonObject.toString();

            Disposable disposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
                        emitter.onNext(params);
                        emitter.onComplete();
                    })
                    .flatMap((Function<String, ObservableSource<String>>) params1 -> BaseModel.instance().getQuestionList(params1))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            Gson gson = new Gson();
                            QuestionListBean questionListBean = gson.fromJson(s, QuestionListBean.class);

                            // A null bean or any code other than 200 leaves the list and the views
                            // as they were.
                            if (questionListBean != null && questionListBean.getCode() == 200) {
                                List<QuestionListBean.DataBean> data = questionListBean.getData();
                                if (page.getPageNo() == 1) {
                                    // Refreshing from page 1 clears any earlier no-more-data state
                                    // so load-more works again.
                                    mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                                    if (null != data && data.size() != 0) {
                                        // 请求数据成功,默认第一页数据
                                        mSmartRefreshView.hideLoading();
                                        mContentList.clear();
                                        mContentList.addAll(data);
                                    } else {
                                        // 页面无数据
                                        mContentList.clear();
                                        mSmartRefreshView.showNoData();
                                    }
                                } else {
                                    // 分页请求数据
                                    if (null != data && data.size() != 0) {
                                        // Later pages are appended, so page 2 with 10 items after
                                        // 10 existing items gives 20 rows.
                                        mContentList.addAll(data);
                                    } else {
                                        // 无更多数据
                                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Also shows the empty view when a later page arrives while the
                                // list is still empty.
                                if (mContentList.size() == 0) {
                                    mSmartRefreshView.showNoData();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is closed when the stream completes.
                            dismissDialog();
                        }
                    });
            getComPositeDisposable().add(disposable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        page = new Page();
        page.setPageNo(1);
        // With no extra, mFrom is 0, the title reads "我的问政" and searchType 0 is sent.
        mFrom = getIntent().getIntExtra("from", 0);
        mUserHeaderText = findViewById(R.id.userHeaderText);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        mSmartRefreshView = findViewById(R.id.smartRefreshView);
        layout_no_data = findViewById(R.id.layout_no_data);
        switch (mFrom) {
            case 0:
                mUserHeaderText.setText("我的问政");
                break;
            case 1:
                mUserHeaderText.setText("最新民情");
                break;
            case 2:
                mUserHeaderText.setText("最新回复");
                break;
        }
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before the new data arrives.
                refreshLayout.finishRefresh();
                page.setPageNo(1);
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // page.nextPage() changes the page before loadData reads its number.
                page.nextPage();
                loadData();
            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry always starts again from the first page.
                page.setPageNo(1);
                loadData();
            }
        });

        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LatestMessageAdapter(this, mContentList);
        mSmartRefreshView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }
}
