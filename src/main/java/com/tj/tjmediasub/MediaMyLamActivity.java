/*
 * Shows the signed-in user's messages in a paged pull-to-refresh list, and rows can start video
 * playback. initData builds the request parameters from the user id and the shared page, sends
 * them through BaseModel on an RxJava chain, and hands the parsed rows to SmartRefreshHelp.
 * Refresh resets and load-more advances that page before calling initData again. Rows report play
 * taps back to this activity through OnClickMediaPlayListener.
 */
package com.tj.tjmediasub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的留言
 */

public class MediaMyLamActivity extends JBaseActivity implements OnClickMediaPlayListener{
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout; //加载控件
    private User user;
    private MediaMyLamAdapter adapter;
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>(); //留言数据集
    /**
     * Shared by the refresh listener and initData: the listener moves the page, and the request
     * reads pageNo and pageSize from it.
     */
    private Page page = new Page();
    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_my_message;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        // The first load runs after the listeners are attached and uses the page in its initial
        // state.
        initData();
    }

    private void initview() {
        // The user is captured once at startup; later requests read its id from this reference.
        user = User.getInstance();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的留言");
        mRefreshLayout = findViewById(R.id.srv_refresh);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(manager);
        // The activity itself is passed as the play listener, so row taps arrive at
        // onItemClickMediaPlay.
        adapter = new MediaMyLamAdapter(dataList,this);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(() -> finish());
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }


    /**
     * 数据加载
     */
    private void initData(){
        // With no network connection, shows the network error state and sends no request.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }

        // Observable.create builds the parameter map when the chain is subscribed, so pageNo
        // reflects the page at that moment. flatMap then sends the map, and the subscription is
        // added to the activity's composite disposable.
        getComPositeDisposable().add(Observable.create
                        ((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> map = new HashMap<>();
                    // memberId is left out of the map when no user instance is available.
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    // nodeCode is a fixed value sent with every request.
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");

                    emitter.onNext(map);
                    emitter.onComplete();

                }).flatMap(map -> BaseModel.instance().listSelfMediaMessages(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        List<MediaMyLamEntitytem> newdataList = MediaSubJsonParser.listSelfMediaMessages(result);
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, newdataList, dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page move made before the request, so a failed load-more
                        // retries the same page next time.
                        page.rollBackPage();
                        mRefreshLayout.finishRefreshAndLoadMore();
                        mRefreshLayout.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // On completion only the refresh and load-more animations are ended.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * 播放视频
     * @param message
     */
    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem message) {
        // Passes the row's channel name and stream play URL to the app-level video player.
        TJAppProviderImplWrap.getInstance().
                handleVideoPlayer(mContext, message.getFreChannelName(),message.getStreamInfo().getStreamPlayUrl());
    }
}
