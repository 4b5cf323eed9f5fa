/*
 * Shows one expert's profile header, a paged list of that expert's answers, and a quick-ask
 * button. The channel id comes from the launching intent; it is sent with every request and passed
 * on to QuickAskActivity. Refresh, load-more, the empty-view retry and onRestart all move the
 * shared Page and then call getMySubscribeSelfMedia. Each response rewrites the header from its
 * channel data and passes its list to SmartRefreshHelp with mContentList and the adapter. Tapping
 * an answer opens AnswerDetialActivity for that answer.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorListBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.BarUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//专家详情
public class ProfessorDetialActivity extends MvpBaseActivity {
    @BindView(R.id.media_anthor_photo)
    ImageView iv_photo;
    @BindView(R.id.media_anthor_title)
    TextView title;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_introduction)
    TextView introductionTV;
    private ProfessorListAdapter adapter;
    private List<ProfessorListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Keeps -1 when the intent has no channelId extra, and -1 is then sent in the request
     * unchanged.
     */
    private int channelId = -1;
    /**
     * initEvent reads this key, so a launcher must store an int under it; getIntExtra falls back
     * to -1 when the extra is missing or is not an int.
     */
    public static final String INTENT_KEY_CHANNEL_ID = "channelId";

    @Override
    protected void initInjector() {
        BarUtils.setStatusBarBGWithLightRed(true, this);
    }

    @Override
    protected void initEvent() {
        channelId = getIntent().getIntExtra(INTENT_KEY_CHANNEL_ID, -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        adapter = new ProfessorListAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request is built; onError calls rollBackPage
                // when the request fails.
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });

        adapter.setmOnItemClickListener(new ProfessorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position comes from the row's last bind and indexes mContentList, which is the
                // adapter's own list.
                ProfessorListBean professorListBean = mContentList.get(position);
                if (professorListBean != null) {
                    // Only a non-null bean opens a detail page; the id goes under the extra name
                    // answerId, and the receiving activity must read it by that name.
                    Intent intent = new Intent(getContext(), AnswerDetialActivity.class);
                    intent.putExtra("answerId", professorListBean.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onSubClick(View view, int position) {

            }
        });
        // Page reset, loading view, then fetch; hideLoading runs in onComplete or onError.
        page.setFirstPage();
        showLoading();
        getMySubscribeSelfMedia();


    }

    @Override
    protected void getDataForNet(boolean fromScrollToBottom) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_professor_detial;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this activity reloads the first page with the loading view shown, so
        // both the header and the list are fetched again.
        page.setFirstPage();
        showLoading();
        getMySubscribeSelfMedia();
    }

    public void getMySubscribeSelfMedia() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            // With no user instance, userId is left out and the request is still sent.
            if (user != null) {
                params.put("userId", user.getUserId());
            }
            // type 1 and sortType 2 are fixed; channelId is the value read from the intent, or -1.
            params.put("type", 1);
            params.put("sortType", 2);
            params.put("channelId",channelId);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap(requestBody -> BaseModel.instance().getProfessorAnswerList(requestBody))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<ProfessorDataBean>() {
                    @Override
                    public void onNext(ProfessorDataBean professorDataBean) {
                        super.onNext(professorDataBean);
                        // The header changes only when channelJSON is present; otherwise it keeps
                        // the text from the previous response or from the layout.
                        ProfessorDataBean.ChannelJSONBean channelJSONBean = professorDataBean.getChannelJSON();
                        if (channelJSONBean != null) {
                            String imageUrl = channelJSONBean.getImgUrl();
                            GlideUtils.loaderCircleHeadRed(getContext(), imageUrl, iv_photo);
                            String name = channelJSONBean.getName();
                            String description = channelJSONBean.getDescription();
                            String introduction = channelJSONBean.getIntroduction();
                            // Null and empty values both display as an empty string.
                            title.setText(TextUtils.isEmpty(name)?"":name);
                            media_descTV.setText(TextUtils.isEmpty(description)?"":description);
                            introductionTV.setText(TextUtils.isEmpty(introduction)?"":introduction);

                        }
                        List<ProfessorListBean> list = professorDataBean.getList();
                        // A null list only triggers a toast; it is still passed to
                        // SmartRefreshHelp along with the page.
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        page.rollBackPage();
                        // The header and the footer are both finished, because the same method
                        // serves refresh, load-more and retry.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Here the loading view is hidden before SmartRefreshHelp decides on the
                        // empty view.
                        hideLoading();
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                getMySubscribeSelfMedia();
                            }
                        });


                    }
                }));

    }

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @OnClick(R.id.iv_quick_ask)
    public void onViewClicked() {
        // A guest is sent to login; only a logged-in user reaches QuickAskActivity, which receives
        // the same channelId this screen loads.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
        } else {
            Intent intent = new Intent(getContext(), QuickAskActivity.class);
            intent.putExtra("channelId", channelId);
            startActivity(intent);
        }
    }
}
