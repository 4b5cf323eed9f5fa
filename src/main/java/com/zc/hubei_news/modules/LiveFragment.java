/*
 * Shows a paged list of live content for one fixed column, with a recommendation header above the
 * list and pull-to-refresh and load-more gestures from a refresh layout. onViewCreated puts the
 * list adapter inside a header/footer wrapper and requests the first page. Refresh resets the
 * shared Page and load-more advances it, and both then call requestData. requestData builds its
 * query from Page and the stored user, fetches through BaseModel, and onNext either replaces or
 * appends to mContentList depending on whether Page is on its first page. The header is shown only
 * when the response carries top items.
 */
package com.zc.hubei_news.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.adapter.LiveListAdapterTwo;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.viewholder.LiveTopViewHolder;
import com.zc.hubei_news.view.LoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播列表
 */
@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @ViewInject(R.id.reload_layout)
    private LinearLayout reloadLayout;

    /**
     * Sent unchanged as the "column" request parameter; nothing in this class changes it.
     */
    private int columnId = 22;
    /**
     * Paging cursor shared by the refresh, load-more, error and empty-view handlers; onViewCreated
     * sets its size to 20 before the first request.
     */
    private Page page = new Page();
    private LiveListAdapterTwo adapter;
    /**
     * The RecyclerView is given this wrapper rather than adapter, so headerView can be added above
     * the list; the wrapper must be notified after the list or header changes.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    /**
     * Read once in onViewCreated; when it is null, requests are sent without memberId.
     */
    private User user;
    /**
     * Inflated once with no parent and reused for every response; it is attached only through the
     * wrapper.
     */
    private View headerView = null;
    /**
     * Created once over headerView and set up again with each response's top items.
     */
    private LiveTopViewHolder holder;
    LinearLayoutManager linearLayoutManager;
    boolean mFull = false;
    private List<Content> contentType;
    /**
     * Backing list handed to adapter; responses clear or append to it in place, so the adapter
     * keeps reading the same list object.
     */
    List<Content> mContentList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be loaded before requestData, which reads user while building the query map.
        user = new SharedUser(context).readUserId();
        // Sent as pageSize, so each load-more asks for the next 20 items.
        page.setPageSize(20);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveListAdapterTwo(getLifecycleActivity(), mContentList);
        // Null parent: the view is not shown until a response with top items adds it to the
        // wrapper.
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        // 头部
        holder = new LiveTopViewHolder(headerView, context);
        // Pull-to-refresh restarts from the first page and passes false, so the full-screen
        // loading view stays hidden while the refresh layout shows its own indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout rl) {
                page.setFirstPage();
                requestData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so onNext sees a later page and
                // appends; onError rolls it back if the request fails.
                page.nextPage();
                requestData(false);
            }
        });
        // Initial load from the first page, with the full-screen loading view shown.
        page.setFirstPage();
        requestData(true);
    }

    /**
     * Retries without resetting the page, so the request uses whatever page Page currently holds.
     */
    @Event(value = R.id.btn_reload)
    private void onClickReload(View view){
        requestData(true);
    }

    @Event(value = R.id.btn_reloads)
    private void onClickReloads(View view){
        requestData(true);
    }

    /**
     * The reload and no-data views are hidden first so a retry starts with neither showing;
     * isEmptyView also controls onComplete, which hides the loading view only when this call
     * showed it.
     */
    private void requestData(boolean isEmptyView) {
        reloadLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        emptyLoading.setVisibility(isEmptyView ? View.VISIBLE : View.GONE);
        // The map is built inside subscribe, so pageNo is read after the caller has moved the
        // page.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                        Map map = new HashMap();
                        map.put("column",columnId);
                        map.put("focusNo",5);
                        // memberId is added only when a user was read. Example first page with a
                        // user: column=22, focusNo=5, memberId, pageNo, pageSize=20,
                        // publishFlag=1.
                        if(user != null) {
                            map.put("memberId", user.getUserId());
                        }
                        map.put("pageNo", page.getPageNo());
                        map.put("pageSize", page.getPageSize());
                        map.put("publishFlag",1);
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map s) throws Exception {
                        // Swaps the built map for the network call's String stream; each response
                        // body reaches onNext below.
                        return BaseModel.instance().getListContentByColumn(s);
                    }
                })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                            @Override
                            public void onNext(String json) {
                                // The same JSON is parsed twice: once for the header's top items
                                // and once for the list rows.
                                List<Content> columnContent = JsonParser.getColumnHomePageDataForTop(json);
                                List<Content> contentList = JsonParser.getColumnHomePageData(json, true);
                                // First page: no-more-data is cleared so load-more works again
                                // after an earlier run ran out; an empty result shows the no-data
                                // view, otherwise the list is replaced.
                                if (page.isFirstPage()) {
                                    mRefreshLayout.setNoMoreData(false);
                                    if (contentList == null || contentList.size() == 0) {
                                        layout_no_data.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        mContentList.clear();
                                        mContentList.addAll(contentList);
                                    }
                                } else {
                                    // Later page: an empty result marks the end so load-more
                                    // stops, otherwise items are appended. Example: pages of 20,
                                    // 20 and 0 items leave 40 rows with no-more-data set.
                                    if (contentList == null || contentList.size() == 0) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mContentList.addAll(contentList);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                if (columnContent != null && columnContent.size() > 0) {
                                    // Removing before adding keeps headerView from being inserted
                                    // twice when successive responses all carry top items.
                                    headerAndFooterWrapper.removeHeaderView(headerView);
                                    headerAndFooterWrapper.addHeaderView(headerView);
                                    holder.setup(columnContent);
                                } else {
                                    headerAndFooterWrapper.removeHeaderView(headerView);
                                }
                                // The wrapper is what the RecyclerView observes, so it is notified
                                // after the header changes, which shift every list position by
                                // one.
                                headerAndFooterWrapper.notifyDataSetChanged();
                                // Final visibility follows the total list size rather than this
                                // response alone, so it overrides the first-page choice made
                                // above.
                                if(mContentList != null && mContentList.size() == 0) {
                                    if(layout_no_data != null && mRecyclerView != null) {
                                        layout_no_data.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if(layout_no_data != null && mRecyclerView != null) {
                                        layout_no_data.setVisibility(View.GONE);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Undoes the page move made by nextPage, so the next load-more
                                // asks for the same page again.
                                if (page != null) {
                                    page.rollBackPage();
                                }
                                emptyLoading.setVisibility(View.GONE);
                                // Shows the reload area in place of the loading view, so the user
                                // can retry.
                                reloadLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onEmptyViewClick(View v) {
                                super.onEmptyViewClick(v);
                                page.setFirstPage();
                                requestData(true);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // isEmptyView is the argument captured from requestData.
                                if (isEmptyView) {
                                    emptyLoading.setVisibility(View.GONE);
                                }
                                if (mRefreshLayout != null) {
                                    // Both are finished because the same observer serves refresh
                                    // and load-more, and only the indicator that is running needs
                                    // stopping.
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                        }));
    }

    /**
     * autoRefresh plays the refresh animation and fires the onRefresh listener set in
     * onViewCreated, which resets the page; the null check covers calls made before the views are
     * injected.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
