/*
 * Shows a paged list of anchor live sessions in a pull-to-refresh view and opens the live player
 * when an item is tapped. initEventAndData builds the adapter over dataList, wires refresh to
 * reset page and load-more to advance it, then calls loadData once. loadData sends the current
 * page number and size, parses the response and hands it to SmartRefreshHelp together with
 * dataList and the adapter.
 */
package com.zc.hubei_news.modules;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播秀：主播的直播列表，点击进入观看（AnchorLiveActivity）
 */
public class AnchorShowListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private BaseQuickAdapter<LiveInformBean, BaseViewHolder> adapter;
    /**
     * This list is shared by the adapter and the click handler, which reads the tapped item from
     * it by position.
     */
    private List<LiveInformBean> dataList = new ArrayList<>();
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.fragment_anchor_show_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<LiveInformBean, BaseViewHolder>(R.layout.tjanchorshow_item_mine_live, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, LiveInformBean item) {
                holder.setText(R.id.tv_live_name, item.getAnchorliveName());
                holder.setText(R.id.tv_live_time, item.getStartTime());
                GlideUtils.loadImage((ImageView) holder.getView(R.id.anchor_image), item.getImageUrl());
            }
        };
        mRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                AnchorLiveActivity.newInstance(mContext, dataList.get(position).getAnchorLiveId()));
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        // The loading state is shown before the first request, and the error path hides it again.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        // The map is built inside create, so it takes the page number at subscription time, after
        // onRefresh or onLoadMore has changed it.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getAnchorLiveList(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parsing and display happen in one call, using the same page object the
                        // request was built from.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, AnchorPaser.getAnchorLiveList(s), dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, both the loading view and any running refresh or load-more
                        // animation are stopped, so the list does not stay stuck.
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Completion also ends refresh and load-more, the same as onError does,
                        // because RxJava calls only one of the two.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }
}
