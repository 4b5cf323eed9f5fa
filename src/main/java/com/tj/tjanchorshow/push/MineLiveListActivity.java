/*
 * Lists the current anchor's live sessions page by page and opens the create or detail screen.
 * Pull-to-refresh resets the shared Page to the first page and load-more advances it; both then
 * call loadData, which reads that Page when the request is built. Each response is parsed and
 * merged into dataList, the list the adapter was built on. A REFRESH_MINE_LIVE_LIST bus message
 * from another screen triggers the same first-page reload.
 */
package com.tj.tjanchorshow.push;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.event.AnchorShowEvent;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.push.bean.PageType;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播的直播列表：点击进入直播详情（编辑、开播、删除），右上角创建直播
 */
public class MineLiveListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private LiveListAdapter adapter;
    /**
     * Backing list handed to the adapter and to SmartRefreshHelp; item clicks read the tapped live
     * from here by position.
     */
    private List<LiveInformBean> dataList = new ArrayList<>();
    /**
     * Single paging state used by refresh, load-more and the bus event; pageNo starts at 0.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_mine_live_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的直播");
        wrapToolbar.setLeftImgClickListenter(() -> finish());
        wrapToolbar.setRightText("创建直播");
        wrapToolbar.setRightTextVisibility(true);
        // Create mode passes -1 as the id, since no live exists yet.
        wrapToolbar.setRightTextClickListenter(() -> openLive(PageType.ADD, -1));

        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LiveListAdapter(dataList);
        mRefreshLayout.setAdapter(adapter);
        // Reads the tapped item from dataList by position and opens it in DETIAL mode with its
        // live id.
        adapter.setOnItemClickListener((a, view, position) ->
                openLive(PageType.DETIAL, dataList.get(position).getAnchorLiveId()));
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request is sent. If it fails, onError rolls the page back,
                // so the next load-more asks for the same page again; for example pageNo 2 becomes
                // 3, the request fails, and pageNo returns to 2.
                page.nextPage();
                loadData();
            }
        });
        // Observing with this activity as the lifecycle owner ties the subscription to the screen,
        // so it needs no manual removal.
        LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST, String.class).observe(this, s -> {
            page.setFirstPage();
            loadData();
        });
        // Shows the loading state before the first request; onError hides it explicitly.
        mRefreshLayout.showLoading();
        loadData();
    }

    /**
     * Both modes open the same screen, and only the page type and id extras differ.
     */
    private void openLive(int pageType, int anchorLiveId) {
        Intent intent = new Intent(mContext, CreatLiveActivity.class);
        intent.putExtra(CreatLiveActivity.Intent_KEY_PAGE_TYPE, pageType);
        intent.putExtra(CreatLiveActivity.Intent_KEY_ID, anchorLiveId);
        startActivity(intent);
    }

    private void loadData() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            User user = User.getInstance();
            // Without a user instance the request carries only the paging fields.
            if (user != null) {
                map.put("anchorId", user.getAnchorId());
                map.put("memberId", user.getUserId());
            }
            // Page values are read inside create, so each request sends whatever pageNo the
            // refresh or load-more callback has just set.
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
                        // Parses the raw response with AnchorPaser and gives the items, the Page
                        // state and the backing list to the shared helper together.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, AnchorPaser.getAnchorLiveList(s), dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the load-more advance. At page 0 rollBackPage leaves the value as
                        // it is, so a failed refresh stays on the first page.
                        page.rollBackPage();
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Ends both the refresh and the load-more indicators, whichever gesture
                        // started the request.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * The static nested adapter holds no reference to the activity; each row shows the live name,
     * the start time and a cover image loaded through GlideUtils.
     */
    static class LiveListAdapter extends BaseQuickAdapter<LiveInformBean, BaseViewHolder> {

        LiveListAdapter(List<LiveInformBean> data) {
            super(R.layout.tjanchorshow_item_mine_live, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LiveInformBean item) {
            holder.setText(R.id.tv_live_name, item.getAnchorliveName());
            holder.setText(R.id.tv_live_time, item.getStartTime());
            ImageView image = holder.getView(R.id.anchor_image);
            GlideUtils.loadImage(image, item.getImageUrl());
        }
    }
}
