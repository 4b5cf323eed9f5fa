/*
 * Shows a paged list of history records fetched by device id, plus user id when a User instance
 * exists, with pull-to-refresh, load-more and an edit mode for deleting entries. initEventAndData
 * wires the list, the listeners and the first load. getHistoryData is the only loader, and
 * deleteHistory and clearHistory both call it again from the first page once the server reports
 * success. The shared Page object carries the page number between refresh, load-more, retry and
 * error handling. Edit mode is toggled by swapping the two header labels, showing or hiding
 * include_whole and flipping the adapter's editable flag.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.collect.MineCollectAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.adapter.UserNewsHistoryAdapter;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivityByDust {

    @BindView(R.id.userHeaderText)
    TextView userHeaderText;

    /**
     * Only one of usercompletemodify and userAddressAdd is visible at a time: userAddressAdd
     * enters edit mode and usercompletemodify leaves it.
     */
    @BindView(R.id.usercompletemodify)
    TextView usercompletemodify;

    @BindView(R.id.userAddressAdd)
    TextView userAddressAdd;

    @BindView(R.id.srv_refresh_history)
    SmartRefreshView mSmartRefreshView;

    /**
     * These three stay null until initEventAndData runs; include_whole is made visible only while
     * editing.
     */
    JTextView jt_empty;
    JTextView jt_cancel;
    RelativeLayout include_whole;

    private UserNewsHistoryAdapter newsAdapter;
    //历史记录判断参数
    public static final String EXTRA_IS_HISTORY="isHistory";
    /**
     * Set from EXTRA_IS_HISTORY in initEventAndData, and false when the intent lacks that extra.
     */
    private boolean isHistory = false;
    /**
     * Created in initEventAndData before the first load, because getHistoryData reads its page
     * number and size.
     */
    private Page page;

    /**
     * The adapter gets this same list instance, so positions passed to mOnItemListener index into
     * it. Each successful load passes it to SmartRefreshHelp.showListData together with the new
     * page.
     */
    private List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList = new ArrayList<>();
    private List<Column> columns;

    @Override
    protected void initEventAndData() {
        // These lookups must come before the click listeners below, which capture and use these
        // fields.
        include_whole = (RelativeLayout)findViewById(R.id.include_whole);
        jt_empty = (JTextView) findViewById(R.id.jt_empty);
        jt_cancel = (JTextView) findViewById(R.id.jt_cancel);

        isHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY,false);

        userHeaderText.setText("历史记录");
        userAddressAdd.setTextSize(18f);
        userAddressAdd.setText("编辑");
        usercompletemodify.setText("完成");

        //默认添加到RV中
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new UserNewsHistoryAdapter(context);
        mSmartRefreshView.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
        mSmartRefreshView.setAdapter(newsAdapter);

        // Handing over the still-empty list now means later fills of userHistoryNewsList reach the
        // adapter without setting it again.
        newsAdapter.setUserHistoryNewsList(userHistoryNewsList);
        newsAdapter.setmOnItemListener(mOnItemListener);
        newsAdapter.notifyDataSetChanged();

        // The panel is hidden as soon as the clear request is sent, without waiting for the reply.
        // The list reloads only if the server reports success.
        jt_empty.setOnClickListener((v) -> {
            clearHistory();
            include_whole.setVisibility(View.GONE);
        });
        // Cancel does the same as the usercompletemodify branch of onEditClick: it leaves edit
        // mode and rebinds the rows.
        jt_cancel.setOnClickListener((v) -> {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
            newsAdapter.notifyDataSetChanged();
        });

        page = new Page();

        // The first load uses whatever page a new Page starts on.
        mSmartRefreshView.showLoading();
        getHistoryData();

        mSmartRefreshView.setRefreshEnabled(true);
        mSmartRefreshView.setLoadMoreEnabled(true);
        mSmartRefreshView.setRefreshEnabled(true);

        // Refresh resets to the first page and load-more advances it before loading. A failed
        // load-more is stepped back in getHistoryData's onError.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                getHistoryData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                getHistoryData();
            }
        });

        // Reached from the failure view that onError shows when the first page fails, so it
        // restarts from page one with the loading state shown.
        mSmartRefreshView.setOnReTryListener(
                () -> {
                    mSmartRefreshView.showLoading();
                    page.setFirstPage();
                    getHistoryData();
                }
        );

    }

    /**
     * Both header labels route here and the view id picks the branch. For example, tapping
     * userAddressAdd hides it, shows usercompletemodify and include_whole, and makes the adapter
     * editable. The final notifyDataSetChanged rebinds every row so each row's look follows the
     * new flag.
     */
    @OnClick({R.id.userAddressAdd, R.id.usercompletemodify})
    public void onEditClick(View view) {
        if (view.getId() == R.id.userAddressAdd) {
            userAddressAdd.setVisibility(View.GONE);
            usercompletemodify.setVisibility(View.VISIBLE);
            include_whole.setVisibility(View.VISIBLE);
            newsAdapter.setIsEditable(true);
        } else {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
        }
        newsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.userHeaderBackIcon)
    public void onBackIconClicked(View view) {
        finish();
    }

    /**
     * 删除单条历史记录
     */
    private void deleteHistory(UserHistoryBean.DataBean.ListBean bean) {
        // The id is read now, on the calling thread, before the request chain is built.
        final String id = bean.getId();
        // The parameter map is built inside Observable.create, so the User lookup and device id
        // happen at subscription. When User.getInstance returns null, userId is left out and only
        // id and deviceId are sent. Adding the subscription to the composite disposable ties it to
        // the activity's disposable set.
        getComPositeDisposable().add(Observable.create(emitter -> {
            User user = User.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            if (user != null)
                paramsMap.put("userId", user.getUserId());

            paramsMap.put("id", id);
            paramsMap.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(paramsMap);
            emitter.onComplete();
        }).flatMap((params) -> BaseModel.instance().deleteHistoryRecord((Map<String, Object>) params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {


                    @Override
                    public void onNext(String result) {
                        if (JsonParser.getSuc(result) == 1) {
                            // Reloads from the first page.
                            // Results other than 1 leave the list as it is.
                            page.setFirstPage();
                            getHistoryData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                }));

    }

    /**
     * 清空全部历史记录
     */
    private void clearHistory() {
        // Uses the same request pattern as deleteHistory but with no record id, so the call covers
        // every record for this userId and deviceId.
        getComPositeDisposable().add(Observable.create(emitter -> {
            User user = User.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            if (user != null) {
                paramsMap.put("userId", user.getUserId());
            }
            paramsMap.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(paramsMap);
            emitter.onComplete();
        }).flatMap((params) -> BaseModel.instance().deleteHistoryRecordByUserId((Map<String, Object>) params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {


                    @Override
                    public void onNext(String result) {
                        // On any other result the rows stay as they were, although the jt_empty
                        // handler has already hidden the edit panel.
                        if (JsonParser.getSuc(result) == 1) {
                            page.setFirstPage();
                            getHistoryData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                }));

    }

    /**
     * Sends pageNo and pageSize from the shared page, so callers set the page first. The type
     * value is always 1 here.
     */
    public void getHistoryData() {
        getComPositeDisposable().add(Observable.create(emitter -> {
            User user = User.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            if (user != null)
                paramsMap.put("userId", user.getUserId());
            paramsMap.put("deviceId", DeviceUtils.getAndroidID());
            paramsMap.put("pageNo", page.getPageNo());
            paramsMap.put("pageSize", page.getPageSize());
            paramsMap.put("type", 1);
            emitter.onNext(paramsMap);
            emitter.onComplete();
        }).flatMap((params) -> BaseModel.instance().getHistoryRecord((Map<String, Object>) params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {


                    @Override
                    public void onNext(String result) {
                        // Each level of the parsed response is null-checked. A reply with no data
                        // or no list changes no rows, and only onComplete's
                        // finishRefreshAndLoadMore runs.
                        UserHistoryBean userHistoryBean = new Gson().fromJson(result, UserHistoryBean.class);
                        if (userHistoryBean != null) {
                            UserHistoryBean.DataBean data = userHistoryBean.getData();
                            if (data != null) {
                                List<UserHistoryBean.DataBean.ListBean> list = data.getList();
                                if (list != null) {
                                    SmartRefreshHelp.showListData(
                                            mSmartRefreshView,
                                            page,
                                            newsAdapter,
                                            list,
                                            userHistoryNewsList);
                                    // This checks the page just returned, not the whole list. When
                                    // a reload after clearing returns zero rows, the header goes
                                    // back to the edit label and the adapter leaves edit mode; an
                                    // empty load-more page does the same.
                                    if (list.size() == 0) {
                                        userAddressAdd.setVisibility(View.VISIBLE);
                                        usercompletemodify.setVisibility(View.GONE);
                                        include_whole.setVisibility(View.GONE);
                                        newsAdapter.setIsEditable(false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Under the Rx contract onComplete does not follow onError, so this path
                        // calls finishRefreshAndLoadMore itself. A failed load-more steps the page
                        // back and keeps the rows shown.
                        mSmartRefreshView.finishRefreshAndLoadMore();
                        if (page.isFirstPage()) {
                            // The failure view replaces the list, and its retry listener set in
                            // initEventAndData reloads page one.
                            mSmartRefreshView.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh and load-more indicators after a successful reply,
                        // including replies whose data or list was null.
                        mSmartRefreshView.finishRefreshAndLoadMore();
                    }
                }));

    }


    /**
     * The adapter reports taps through this listener with row positions, and these index into
     * userHistoryNewsList.
     */
    MineCollectAdapter.OnItemListener mOnItemListener = new MineCollectAdapter.OnItemListener() {
        @Override
        public void onDeleteClick(View view, int position) {
            // Only an empty or null list is guarded here. After a successful delete, deleteHistory
            // reloads from page one.
            if (null != userHistoryNewsList && userHistoryNewsList.size() > 0) {
                deleteHistory(userHistoryNewsList.get(position));
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // The record's typeId is copied both to the special-content flag and to fromFlag.
            UserHistoryBean.DataBean.ListBean listBean = userHistoryNewsList.get(position);

            final Content content = new Content();
            content.setIsSpecialContent(listBean.getTypeId());
            content.setFromFlag(listBean.getTypeId());

            // contentType 19 opens the live detail screen with a Channel built from the record's
            // contentID and title. Types 5, 9, 11 and 6 set Content's type to NEWS, VIDEO, AUDIO
            // and GALLERY. Any other value leaves the type unset but still opens the content. For
            // example, contentType 9 sets VIDEO.value() and then calls openContent.
            int type = listBean.getContentType();
            if (19 == type) {
                Channel channel = new Channel();
                channel.setChannel_id(listBean.getContentID());
                channel.setChannel_name(listBean.getTitle());
                channel.setChanneType(1);
                OpenHandler.openLiveDetailActivity(HistoryActivity.this, channel);
            } else {
                if (5 == type) {
                    content.setType(Content.Type.NEWS.value());
                } else if (9 == type) {
                    content.setType(Content.Type.VIDEO.value());
                } else if (11 == type) {
                    content.setType(Content.Type.AUDIO.value());
                } else if (6 == type) {
                    content.setType(Content.Type.GALLERY.value());
                }
                // contentID fills both the id and the contentId fields of Content.
                content.setId(listBean.getContentID());
                content.setContentType(listBean.getContentType());
                content.setContentId(listBean.getContentID());
                OpenHandler.openContent(getContext(), content);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }
}
