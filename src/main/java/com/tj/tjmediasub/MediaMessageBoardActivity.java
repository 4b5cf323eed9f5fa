/*
 * Shows a channel's message board: a horizontal strip of labels above a vertical, paged list of
 * messages for the checked label. initEventAndData reads the intent extras and builds both lists,
 * then attaches listeners, then requests the labels. When the labels arrive, the first one is
 * checked and its messages are loaded. Pull-to-refresh, load-more and label taps all change the
 * shared page and labelId, then call initData, which sends the current channel, label and page to
 * the server. Taps on a message item come back through onItemClickMediaPlay.
 */
package com.tj.tjmediasub;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自媒体栏目留言板
 */
public class MediaMessageBoardActivity extends JBaseActivity implements OnClickMediaPlayListener {

    /**
     * Intent extra keys read in initview; the same id, name and url are passed on when the user
     * opens the leave-a-message screen.
     */
    public static final String Media_ID = "id";
    public static final String Media_Name = "name";
    public static final String Media_ImageUrl = "url";

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private MediaMyLamAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * 分页参数
     */
    private Page page = new Page();
    /**
     * 获取传过来的参数
     */
    private int freChannelId;
    /**
     * These empty defaults are replaced by whatever the intent carries, which is null when an
     * extra is missing.
     */
    private String name = "";
    private String imageurl = "";
    /**
     * Id of the checked label, sent with every message query; it stays 0 until labels load or one
     * is tapped.
     */
    private int labelId;

    /**
     * 留言列表
     */
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();
    /**
     * Backs MediaBoardLabelAdapter and is refilled in place, so the adapter sees new labels after
     * notifyDataSetChanged.
     */
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    private MediaBoardLabelAdapter mediaBoardLabelAdapter;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_message_board;
    }

    @Override
    protected void initEventAndData() {
        // Views and adapters must exist before listeners attach and before the label request uses
        // mRefreshLayout.
        initview();
        initEvent();
        listSelfMediaMessagesLabel();
    }

    private void initview() {
        Intent intent = getIntent();
        if (intent != null) {
            // The channel id falls back to 0 when the extra is absent.
            freChannelId = intent.getIntExtra(Media_ID, 0);
            name = intent.getStringExtra(Media_Name);
            imageurl = intent.getStringExtra(Media_ImageUrl);
        }

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("留言版");
        wrapToolbar.setRightText("我要留言");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextColor(getResources().getColor(R.color.tjmediasub_messageboard_blue));

        /**加载布局 **/
        recyclerView = findViewById(R.id.recyclerview_class);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mediaBoardLabelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(mediaBoardLabelAdapter);

        mRefreshLayout = findViewById(R.id.srv_refresh);
        // The message list gets its own vertical layout manager, separate from the horizontal
        // label strip.
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(manager1);
        // Passing the activity as OnClickMediaPlayListener routes play taps on items to
        // onItemClickMediaPlay.
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(() -> finish());

        wrapToolbar.setRightTextClickListenter(() -> TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext, freChannelId, name, imageurl));

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and load-more advances one page; both reuse
                // the current labelId.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });

        mediaBoardLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every label is unchecked first, so the tapped one ends up as the only checked
                // entry.
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }

                MediaTagsLabelBean bean = mTagsList.get(position);
                bean.setCheck(true);
                mediaBoardLabelAdapter.notifyDataSetChanged();

                // A new label means a different list, so paging restarts and the loading view
                // shows until initData answers.
                labelId = bean.getId();
                page.setFirstPage();
                mRefreshLayout.showLoading();
                initData();
            }
        });
    }

    /**
     * 查询栏目留言标签
     */
    private void listSelfMediaMessagesLabel() {
        // Without a network the error view is shown, and neither labels nor messages are requested
        // from here.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        mRefreshLayout.showLoading();
        // Emits the fixed node string once; flatMap turns it into the label request.
        ObservableOnSubscribe<String> subscribe = emitter -> {
            emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onComplete();
        };
        getComPositeDisposable().add(Observable.create(subscribe)
                .flatMap(nodeCode -> BaseModel.instance().listSelfMediaMessagesLabel(nodeCode))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        List<MediaTagsLabelBean> list = MediaSubJsonParser.listSelfMediaMessagesLabel(s);
                        // An empty result leaves any labels already shown untouched.
                        if (!list.isEmpty()) {
                            mTagsList.clear();
                            mTagsList.addAll(list);
                            mediaBoardLabelAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After an error RxJava does not call onComplete, so no message request
                        // follows; only the loading view is hidden.
                        super.onError(e);
                        mRefreshLayout.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Once labels exist, the first is checked and becomes labelId, then its
                        // messages load; with no labels, loading just ends.
                        if (!mTagsList.isEmpty() && mTagsList.size() > 0) {
                            MediaTagsLabelBean bean = mTagsList.get(0);
                            bean.setCheck(true);
                            labelId = bean.getId();
                            mediaBoardLabelAdapter.notifyDataSetChanged();
                            initData();
                        } else {
                            mRefreshLayout.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Builds the message query from the activity fields as they are when called, so callers set
     * page and labelId first.
     */
    private void initData() {
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        // Filled inside the emitter, so values are read on subscription; e.g. with freChannelId 12
        // and labelId 3 the map holds isOpen 1, freChannelId 12, labelId 3, the node string, and
        // pageNo and pageSize taken from page.
        ObservableOnSubscribe<Map> subscribe = emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("isOpen", 1);
            map.put("freChannelId", freChannelId);
            map.put("labelId", labelId);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        };
        getComPositeDisposable().add(Observable
                .create(subscribe)
                .flatMap((Function<Map, ObservableSource<String>>)
                        map -> BaseModel.instance().listSelfMediaMessages(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(@NonNull String data) {
                        super.onNext(data);
                        List<MediaMyLamEntitytem> list = MediaSubJsonParser.listSelfMediaMessages(data);
                        // The parsed messages, page, adapter and backing dataList all go to
                        // SmartRefreshHelp.showListData, which shows them in mRefreshLayout.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, dataList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // onRefresh, onLoadMore and label taps all move page before calling
                        // initData, so a failed request rolls the shared page back.
                        page.rollBackPage();
                        mRefreshLayout.hideLoading();
                        // Both animations are finished because either refresh or load-more may
                        // have started this request.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem entitytem) {
        // Plays the tapped item's stream URL, titled with its channel name.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, entitytem.getFreChannelName()
                , entitytem.getStreamInfo().getStreamPlayUrl());
    }
}
