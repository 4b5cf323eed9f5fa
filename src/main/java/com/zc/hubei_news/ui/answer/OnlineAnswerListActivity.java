/*
 * Shows the paged list of answer experts and opens an expert's detail page when a row is tapped.
 * initEvent gives the adapter mContentList itself. Pull-to-refresh and load-more move the shared
 * Page to the first or the next page and then call getMySubscribeSelfMedia. Each request builds
 * its parameters from the current user and that Page, goes through BaseModel and the result
 * handler, and hands the returned list to SmartRefreshHelp along with mContentList and the
 * adapter. onComplete then passes the empty-view decision to SmartRefreshHelp, with a retry that
 * starts over from the first page.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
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
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.bean.AnswerListBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//在线问答
public class OnlineAnswerListActivity extends MvpBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView title;
    private AnswerListAdapter adapter;
    /**
     * The adapter holds this same list instance, so changes to it are what the rows show; click
     * handling also reads it by position.
     */
    private List<AnswerListBean> mContentList = new ArrayList<>();
    /**
     * Refresh, load-more and the empty-view retry all share this Page; each request reads pageNo
     * and pageSize from it when its parameter map is built.
     */
    private Page page = new Page();

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        title.setText("在线问答");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        adapter = new AnswerListAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the fetch makes pull-to-refresh request the first page, however
                // far load-more had gone.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is built; onError calls rollBackPage to
                // pair with this step when the request fails.
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });
        adapter.setmOnItemClickListener(new AnswerListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position is the value captured at the row's last bind, and it indexes the same
                // list the adapter shows.
                AnswerListBean answerListBean = mContentList.get(position);
                if (answerListBean != null) {
                    OpenHandler.openProfessorDetail(getContext(),answerListBean.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
            }
        });
        // First load: show the loading view, reset the page, fetch. The loading view is hidden in
        // onComplete or onError.
        showLoading();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    @Override
    protected void getDataForNet(boolean fromScrollToBottom) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void getMySubscribeSelfMedia() {
        // The map is built when subscribeWith subscribes, which happens right away, so it uses the
        // page exactly as the caller has just set it.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            // With no user instance, userId is left out and the rest of the request is still sent.
            if (user != null) {
                params.put("userId", user.getUserId());
            }
            params.put("type", 1);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap(requestBody -> BaseModel.instance().listDiscloseChannelByCategoryCode(requestBody))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<AnswerListDataBean>() {
                    @Override
                    public void onNext(AnswerListDataBean answerListDataBean) {
                        super.onNext(answerListDataBean);
                        List<AnswerListBean> list = answerListDataBean.getList();
                        // A null list only triggers a toast; it is still passed to
                        // SmartRefreshHelp with the page and mContentList.
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh header and the load-more footer are both finished, because
                        // this one method serves both gestures and the subscriber does not know
                        // which started the request.
                        page.rollBackPage();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // A click on the empty view resets to the first page and fetches again,
                        // just as a pull-to-refresh does.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                getMySubscribeSelfMedia();
                            }
                        });

                        // Loading is hidden here on success and in onError on failure.
                        hideLoading();

                    }
                }));

    }

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }
}
