/*
 * Shows the media accounts of one category as a list that can be refreshed and paged, with a
 * subscribe button on each row. initEvent reads the category id and name from the launching
 * Intent, wires the adapter and the refresh listeners, and requests the first page.
 * Pull-to-refresh, load-more, onRestart and the empty-view retry all move the shared Page and then
 * call listSelfMediaFreChannel, which fetches one page and hands it to SmartRefreshHelp to merge
 * into mContentList. The subscribe button requires a login, then updates the row's subscribe flag
 * and broadcasts a MediaSubEvent. loadData, loadMoreData and NoMoreData implement ILoadListView by
 * replacing, appending to or closing off the same list.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.event.MediaSubEvent;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.view.ILoadListView;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 某分类下的媒体列表
 */
public class CategoryDownMediaListActivity extends MvpBaseActivity implements ILoadListView {

    /**
     * Extra keys the caller must fill: the category id is sent with each page request, and the
     * name becomes the screen title.
     */
    public final static String INTENT_KEY_CATEGORY_ID = "category_Id";
    public final static String INTENT_KEY_CATEGORY_NAME = "category_name";
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private MediaListAdapter adapter;
    /**
     * Given to the adapter at construction and changed in place by every loading path, each change
     * followed by an adapter notification so the rows match the list.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    /**
     * One paging cursor shared by refresh, load-more, retry and onRestart; each request reads
     * pageNo and pageSize from it when the request runs.
     */
    private Page page = new Page();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private String categoryId;


    @Override
    protected void initInjector() {

    }


    @Override
    protected void getDataForNet(boolean look) {

    }

    @Override
    protected void initEvent() {
        String categoryName = getIntent().getStringExtra(INTENT_KEY_CATEGORY_NAME);
        this.categoryId = getIntent().getStringExtra(INTENT_KEY_CATEGORY_ID);
        // Joining with "" shows the text "null" when the name extra is missing, instead of passing
        // null to setText.
        this.title.setText("" + categoryName);

        adapter = new MediaListAdapter(getContext(), mContentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes mContentList directly, so adapter positions must equal list indices.
                MeidaListBean meidaListBean = mContentList.get(pos);
                if (meidaListBean != null) {
                    OpenHandler.openMediaDetail(getContext(), meidaListBean.getId());
                }
            }

            @Override
            public void onSubClick(View v, int pos) {

                // A guest is sent to the login screen and the row's subscribe state is left
                // unchanged.
                if (!User.isAlreadyLogined()){
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }

                MeidaListBean content = mContentList.get(pos);
                if (content == null) {
                    return;
                }

                // The request is tied to the activity's composite disposable; on success a state
                // of 1 is stored as isSubscribe 1 and any other state as 0.
                MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {

                    @Override
                    public void onComplete(boolean isSuccess, int state) {
                        if (isSuccess) {
                            if (state == 1) {
                                content.setIsSubscribe(1);
                            } else {
                                content.setIsSubscribe(0);
                            }
                            // Only the tapped row is rebound, and the same state is posted to
                            // other EventBus subscribers.
                            adapter.notifyItemChanged(pos);

                            EventBus.getDefault().post(new MediaSubEvent(state));
                        }
                    }
                });
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onError rolls it back so a failed
                // page is asked for again on the next load-more.
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });

        // The first page is requested as soon as the list and listeners are wired.
        page.setFirstPage();
        listSelfMediaFreChannel();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_moresub_media;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register made in initEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 回到本页面时重新加载第一页数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page.setFirstPage();
        listSelfMediaFreChannel();
    }

    /**
     * Builds the query inside Observable.create, so categoryId, the current user and the page
     * numbers are read only when the chain is subscribed. flatMap turns the query into the network
     * call, and handleObservableOldResult unwraps the response. Results, errors and completion
     * then drive the list and the empty view through SmartRefreshHelp.
     */
    private void listSelfMediaFreChannel() {

        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setNodeCode(map);
        ComParamsHelper.setPage(map, page);

        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter)
                        -> {
                    User user = User.getInstance();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("categoryId", categoryId);
                    // userId is added only when a User instance exists; without one, the request
                    // carries no user.
                    if (user != null) {
                        map1.put("userId", user.getUserId());
                    }
                    map1.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map1.put("pageNo", page.getPageNo());
                    map1.put("pageSize", page.getPageSize());
                    emitter.onNext(map1);
                    emitter.onComplete();
                })
                        .flatMap((Map<String, Object> map1) -> BaseModel.instance().listSelfMediaFreChannel(map1))
                        .compose(RxSchedulers.<MediaListDataBean>handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                            @Override
                            public void onNext(MediaListDataBean baseDataBean) {
                                List<MeidaListBean> list = baseDataBean.getList();
                                // The helper gets the page as well as the list, so it can tell a
                                // first page from a later one when merging into mContentList.
                                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                // Undoes the page step of a failed load-more, so the page number
                                // does not run ahead of the data actually shown.
                                page.rollBackPage();
                                // Uses mEmptyLayout from the base activity; tapping it restarts
                                // from the first page.
                                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View view) {
                                        page.setFirstPage();
                                        listSelfMediaFreChannel();
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                                // Also runs after a successful response, so an empty result shows
                                // the empty view with the same first-page retry.
                                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View view) {
                                        page.setFirstPage();
                                        listSelfMediaFreChannel();
                                    }
                                });
                            }
                        })
        );
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void loadData(Object o) {
        // Replaces the whole list; o must be a List, or the cast throws ClassCastException.
        List<MeidaListBean> categoryBeans = (List<MeidaListBean>) o;
        mContentList.clear();
        mContentList.addAll(categoryBeans);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object data) {
        List<MeidaListBean> categoryBeans = (List<MeidaListBean>) data;
        // Captured before appending, e.g. 20 rows plus 10 new gives notifyItemRangeInserted(20,
        // 10).
        int start = mContentList.size();
        mContentList.addAll(categoryBeans);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(start, categoryBeans.size());
    }

    @Override
    public void NoMoreData() {
        // Ends the current load-more and tells the refresh layout that no further pages exist.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result carrying REQUESTCODE_CONTENTDETAIL.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_CONTENTDETAIL) {
            int position = data.getIntExtra("position", 0);
            boolean isSubscribe = data.getBooleanExtra("isSubscribe", false);
        }
    }
}
