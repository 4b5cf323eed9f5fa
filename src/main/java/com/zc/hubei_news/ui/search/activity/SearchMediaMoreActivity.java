/*
 * Shows a paged list of media channels whose name matches the "name" intent extra. Startup wires
 * the views, then the refresh and retry listeners, then an event-bus subscription, and loads the
 * first page. Each load builds its request from the shared Page and the current user, calls the
 * channel-list endpoint, parses the JSON with Gson and hands the rows to SmartRefreshHelp together
 * with mList, which the adapter also reads. Page is the shared state. Pull-to-refresh and the
 * follow-change event reset it to the first page, load-more advances it, and retry reloads
 * whatever page is current.
 */
package com.zc.hubei_news.ui.search.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.search.adapter.SearchMediaMoreResultAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMediaMoreActivity extends JBaseActivity {
    /**
     * Backing list handed by reference to the adapter, so rows added here are the rows the adapter
     * shows.
     */
    private List<MediaSubChannelBean> mList=new ArrayList<>();
    private SmartRefreshView srvRefresh;
    private SearchMediaMoreResultAdapter mAdapter;
    /**
     * Supplies pageNo and pageSize for every request, and SmartRefreshHelp receives it to decide
     * how results are merged.
     */
    private Page page=new Page(10);
    private String name;
    /**
     * Sent as categoryId on every request.
     */
    private final int CATEGORY_ID = 0;
    private JTextView title;//中间TITLE

    @Override
    protected void initEventAndData() {
        // May be null or empty, in which case the request omits the name filter.
        name= getIntent().getStringExtra("name");
        // initView must run before initRefresh, because it assigns srvRefresh, which initRefresh
        // registers listeners on.
        initView();
        initRefresh();
        event();
        loadData();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title=findViewById(R.id.title);
        title.setText("检索结果");
        srvRefresh = findViewById(R.id.srv_refresh);
        mAdapter = new SearchMediaMoreResultAdapter(this, mList, getComPositeDisposable());
        srvRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        srvRefresh.setAdapter(mAdapter);
        // Turning off change animations stops RecyclerView cross-fading a row when it is rebound
        // in place, for example after a subscribe state changes.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) srvRefresh.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

    }

    public void loadData() {
        // The map is built inside create(), so the page number and user are read when the chain is
        // subscribed, not when it is declared; repeated calls pick up the latest page.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> s) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("categoryId", CATEGORY_ID);
            if (!TextUtils.isEmpty(name))
            map.put("name", name);
            // userId is added only when a User instance exists.
            if (user != null) {
                map.put("userId", user.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            s.onNext(map);
            s.onComplete();
        }).flatMap((Map<String, Object> s) -> BaseModel.instance().listSelfMediaFreChannel1(s))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        super.onNext(o);
                        Gson gson = new Gson();
                        SearchSelfMediaPersonBean headBeans = gson.fromJson(o, SearchSelfMediaPersonBean.class);
                        // If the response or its data is null, no list update is made; onComplete
                        // still ends the refresh spinner.
                        if (headBeans != null) {
                            SearchSelfMediaPersonBean.DataBean data= headBeans.getData();
                            if (data != null) {
                                List<MediaSubChannelBean> list = data.getList();
                                // A null or empty list shows the no-data view instead of touching
                                // mList.
                                if (list != null && list.size() > 0) {
                                    SmartRefreshHelp.showListData(srvRefresh, page,  mAdapter, list, mList);
                                } else {
                                    srvRefresh.showNoData();
                                }
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srvRefresh.showDataFailed();
                        // RxJava delivers either onError or onComplete, not both, so the spinner
                        // must also be stopped here.
                        srvRefresh.finishRefreshAndLoadMore();
                    }



                    @Override
                    public void onComplete() {
                        srvRefresh.finishRefreshAndLoadMore();
                    }


                }));
    }

    private void initRefresh() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page so SmartRefreshHelp can replace rather
                // than append.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before loading, so the next request asks for the following
                // page.
                page.nextPage();
                loadData();
            }
        });
        // Retry keeps the current page number and shows the loading view while it refetches.
        srvRefresh.setOnReTryListener(() -> {
            srvRefresh.showLoading();
            loadData();
        });
    }





    private void event() {
        // Any follow-state change reloads from the first page so subscribe buttons in the list
        // match the server; the event's string value is ignored. Observing with this activity as
        // owner ties the subscription to its lifecycle.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String e) {
                        page.setFirstPage();
                        loadData();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_media_more_list;
    }
}
