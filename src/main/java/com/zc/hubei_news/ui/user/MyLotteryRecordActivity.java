/*
 * Shows the current user's lottery records as a paged list with pull-to-refresh and load-more.
 * findview wires the adapter to mContentList and attaches the refresh listeners, which move page
 * to the first or the next page before calling loadData. loadData sends memberId, pageNo and
 * pageSize, parses the reply, and passes the new items to SmartRefreshHelp together with
 * mContentList. page is shared state that every request reads when its query map is built.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.MyLotteryListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLotteryRecordActivity extends BaseActivityByDust {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    /**
     * The adapter and SmartRefreshHelp receive this same list instance, so it has to be changed in
     * place rather than replaced.
     */
    private List<Content> mContentList = new ArrayList<>();
    private MyLotteryListAdapter madapter;
    /**
     * Tracks the page number and size. A refresh resets it and a load-more advances it.
     */
    private Page page = new Page();
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private User mUser;


    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();

    }

    private void findview() {
        tvTitle.setText("\u62bd\u5956\u8bb0\u5f55");
        // mUser is captured here, and loadData reads its id, so findview must run before the first
        // loadData.
        mUser = User.getInstance();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new MyLotteryListAdapter(context,mContentList);
        mRecyclerView.setAdapter(madapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before loadData, because the request map reads pageNo from it.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced first, so the request asks for the next page.
                page.nextPage();
                loadData();
            }
        });

    }
    private void loadData(){
        // The map is built when the chain is subscribed, using page's current number and size.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String,Object> map = new HashMap<>();
            map.put("memberId",mUser.getUserId());
            map.put("pageNo",page.getPageNo());
            map.put("pageSize",page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                return BaseModel.instance().listAwardLogsByMemberId(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data    , mContentList, page) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The middle loading layout is hidden on each reply, before the data is merged.
                progressBarMiddle.setVisibility(View.GONE);
                List<Content> list = JsonParser.listAwardLogsByMemberId(s);
                // How the new items are merged into mContentList for the current page is left to
                // SmartRefreshHelp.noHeaderShowData.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,madapter,list,mContentList);

            }

            @Override
            public void onEmptyViewClick(View v) {
                super.onEmptyViewClick(v);
                // Tapping the empty view restarts from the first page and shows the loading layout
                // again while the request runs.
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                loadData();
            }
        }));

    }

    private void initview() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
