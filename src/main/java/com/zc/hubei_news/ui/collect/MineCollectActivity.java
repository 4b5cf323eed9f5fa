/*
 * Shows the collected items of the signed-in member or device as a paged list, filtered by the
 * content type of the selected tab, with removal of single items, a clear-all action and an edit
 * mode. Every load goes through requestData, which reads the shared contentType and page fields
 * only when the request is subscribed, so callers set those fields first and then call it. Tab
 * clicks, pull-to-refresh, a successful clear-all and event code 1 all reset page to the first
 * page before calling it. Parsed results go to SmartRefreshHelp together with mContentList, the
 * list the adapter shows. Edit mode is one flag, flipped from two buttons and pushed into the
 * adapter.
 */
package com.zc.hubei_news.ui.collect;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.eventbus.EventCenter;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.LoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class MineCollectActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Filter sent with both the list and the clear-all requests. The news tab sets this same value
     * 5, and each other tab sets its own. A value of zero would leave the filter out of both
     * requests.
     */
    private int contentType = 5;
    private ImageView mTvBack;
    private JTextView mTvTitle;
    private LinearLayout mLlNews;
    private JTextView mTvNews;
    private View mViewNews;
    private LinearLayout mLlVideo;
    private JTextView mTvVideo;
    private View mViewVideo;
    private LinearLayout mLlGallery;
    private JTextView mTvGallery;
    private View mViewGallery;
    private LinearLayout mLlSpecial;
    private JTextView mTvSpecial;
    private View mViewSpecial;
    private SmartRefreshView mRefreshLayout;
    private RelativeLayout mLoadingLayout;
    private LoadingView mLoading;
    private ProgressBar mBar;
    private RelativeLayout mIncludeWhole;
    private JTextView mJtEmpty;
    private JTextView mJtCancel;
    private JTextView mTvUserClear;
    /**
     * Paging cursor shared by every load. Callers move it (first page or next page) before calling
     * requestData, and a failed load rolls it back.
     */
    Page page = new Page();
    /**
     * Backing list handed to the adapter and to SmartRefreshHelp. Item callbacks index into it by
     * adapter position, so every change made to it here is followed by notifyDataSetChanged.
     */
    List<Content> mContentList = new ArrayList<>();
    MineCollectAdapter adapter;
    /**
     * Edit-mode flag. It starts false, which is also the mode the adapter is built with, and both
     * the edit button and the cancel button flip it.
     */
    private boolean isEditable = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean useButterKnife() {
        // The onEditClicked handler on tv_user_clear relies on this ButterKnife binding; every
        // other view is looked up by hand in initView.
        return true;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because every following step uses the views it looks up.
        initView();
        mTvTitle.setText("我的收藏");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built in non-edit mode so that it matches the starting isEditable.
        adapter = new MineCollectAdapter(getContext(), mContentList, isEditable);
        mRefreshLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The position indexes mContentList directly, so the list and the adapter must
                // stay in step for the right item to be removed.
                Content content = mContentList.get(position);
                toCancelCollect(content, position);
            }

            @Override
            public void onItemClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(context, content);
            }
        });
        // The first load starts here, before the refresh listener is attached.
        page.setFirstPage();
        requestData();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes on a fixed 1000 ms delay instead of when the response
                // arrives, so its end says nothing about whether the load worked.
                refreshLayout.finishRefresh(1000);
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page moves forward before the request is made; if the load fails, onError
                // rolls it back, so the next pull asks for the same page again.
                page.nextPage();
                requestData();
            }
        });
        // 一键清空
        mJtEmpty.setOnClickListener(v -> {
            // Clear-all request: memberId and contentType follow the same rules as in requestData
            // and deviceId is always sent, but no paging values are sent, so only the current
            // tab's contentType narrows what is cleared.
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        User user = User.getInstance();
                        Map<String, Object> params = new HashMap<>();
                        if (user != null) {
                            params.put("memberId", user.getUserId());
                        }
                        if (contentType != 0) {
                            params.put("contentType", contentType);
                        }
                        params.put("deviceId", DeviceUtils.getAndroidID());
                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap(params -> BaseModel.instance().deleteAllMemberCollect(params))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>(){
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    // Only "suc" equal to 1 triggers a reload, and that reload
                                    // starts from the first page. A parse failure ends in the
                                    // catch and leaves the list unchanged.
                                    Log.e("TAG", "一键清空=" + s);
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int result = jsonObject.getInt("suc");
                                        if (result == 1) {
                                            page.setFirstPage();
                                            requestData();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Nothing was cleared and no page was loaded: the list and
                                    // its page stay as they are.
                                }

                                @Override
                                public void onEmptyViewClick(View view) {
                                    // A retry from the empty view reloads the list from the first
                                    // page instead of repeating the clear.
                                    page.setFirstPage();
                                    requestData();
                                }
                            })
            );
        });

        // 取消编辑
        mJtCancel.setOnClickListener(view -> {
            // Same toggle as onEditClicked, so this button leaves or enters edit mode depending on
            // the current state; include_whole is shown only while editing.
            isEditable = !isEditable;
            if (isEditable) {
                mTvUserClear.setText("完成");
                mIncludeWhole.setVisibility(View.VISIBLE);
            } else {
                mIncludeWhole.setVisibility(View.GONE);
                mTvUserClear.setText("编辑");
            }
            adapter.setIsEdit(isEditable);
            adapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvTitle = (JTextView) findViewById(R.id.tv_title);
        mTvUserClear = (JTextView) findViewById(R.id.tv_user_clear);
        mLlNews = (LinearLayout) findViewById(R.id.ll_news);
        mLlNews.setOnClickListener(this);
        mTvNews = (JTextView) findViewById(R.id.tv_news);
        mViewNews = (View) findViewById(R.id.view_news);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        mLlVideo.setOnClickListener(this);
        mTvVideo = (JTextView) findViewById(R.id.tv_video);
        mViewVideo = (View) findViewById(R.id.view_video);
        mLlGallery = (LinearLayout) findViewById(R.id.ll_gallery);
        mLlGallery.setOnClickListener(this);
        mTvGallery = (JTextView) findViewById(R.id.tv_gallery);
        mViewGallery = (View) findViewById(R.id.view_gallery);
        mLlSpecial = (LinearLayout) findViewById(R.id.ll_special);
        mLlSpecial.setOnClickListener(this);
        mTvSpecial = (JTextView) findViewById(R.id.tv_special);
        mViewSpecial = (View) findViewById(R.id.view_special);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mLoading = (LoadingView) findViewById(R.id.loading);
        mBar = (ProgressBar) findViewById(R.id.bar);
        mIncludeWhole = (RelativeLayout) findViewById(R.id.include_whole);
        mJtEmpty = (JTextView) findViewById(R.id.jt_empty);
        mJtCancel = (JTextView) findViewById(R.id.jt_cancel);
    }

    private void toCancelCollect(Content content, int positon) {
        // This local shadows the tab field: the type sent for removal comes from the item itself
        // through isSpecialContent, not from the selected tab.
        int contentType = content.isSpecialContent();
        CollectHelper.cancelMemberCollectByContent(getComPositeDisposable(), content, contentType, new CallbackInterface() {
            @Override
            public void onComplete(boolean isCollect) {
                // The item leaves the local list only when the callback reports true; otherwise
                // the list is kept as it is. The index is the position captured when the row was
                // clicked.
                if (isCollect) {
                    mContentList.remove(positon);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Only event code 1 triggers a reload from the first page; every other code is ignored.
        if (code == 1) {
            page.setFirstPage();
            requestData();
        }
    }

    /**
     * The params are built inside Observable.create, so contentType and page are read at
     * subscription, not when requestData is called. For example, after a tap on the video tab the
     * request carries contentType 9 with the first page's pageNo and pageSize. memberId is added
     * only when User.getInstance() is not null, and deviceId is always sent.
     */
    final void requestData() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    if (contentType != 0) {
                        params.put("contentType", contentType);
                    }
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    params.put("deviceId",DeviceUtils.getAndroidID());
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(params -> BaseModel.instance().listMemberCollect(params))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>(){
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                List<Content> contents = JsonParser.getMineCollectList(s);
                                // The page is passed along with the parsed items, the adapter and
                                // mContentList, so how the items are placed depends on the state
                                // the page is in at this moment.
                                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (page != null) {
                                    // The page state is captured before rollBackPage moves the
                                    // cursor. A failed first-page load then empties the list, so
                                    // items from an earlier tab or an earlier load do not stay on
                                    // screen.
                                    boolean wasFirstPage = page.isFirstPage();
                                    page.rollBackPage();
                                    if (wasFirstPage) {
                                        mContentList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onEmptyViewClick(View view) {
                                // A retry from the empty view always restarts at the first page.
                                page.setFirstPage();
                                requestData();
                            }
                        })
        );
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets its contentType, colours its own title with main_color and shows its
        // underline view, greys and hides the other three, then reloads from the first page. Only
        // tv_back closes the screen without loading.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_news:
                contentType = 5;
                mTvNews.setTextColor(getResources().getColor(R.color.main_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvGallery.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvSpecial.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mViewNews.setVisibility(View.VISIBLE);
                mViewVideo.setVisibility(View.GONE);
                mViewGallery.setVisibility(View.GONE);
                mViewSpecial.setVisibility(View.GONE);
                // Resetting page is needed here; otherwise the previous tab's page number would be
                // sent together with the new contentType.
                page.setFirstPage();
                requestData();
                break;
            case R.id.ll_video:
                contentType = 9;
                mTvNews.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.main_color));
                mTvGallery.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvSpecial.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mViewNews.setVisibility(View.GONE);
                mViewVideo.setVisibility(View.VISIBLE);
                mViewGallery.setVisibility(View.GONE);
                mViewSpecial.setVisibility(View.GONE);
                page.setFirstPage();
                requestData();
                break;
            case R.id.ll_gallery:
                contentType = 6;
                mTvNews.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvGallery.setTextColor(getResources().getColor(R.color.main_color));
                mTvSpecial.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mViewNews.setVisibility(View.GONE);
                mViewVideo.setVisibility(View.GONE);
                mViewGallery.setVisibility(View.VISIBLE);
                mViewSpecial.setVisibility(View.GONE);
                page.setFirstPage();
                requestData();
                break;
            case R.id.ll_special:
                contentType = 7;
                mTvNews.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvGallery.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvSpecial.setTextColor(getResources().getColor(R.color.main_color));
                mViewNews.setVisibility(View.GONE);
                mViewVideo.setVisibility(View.GONE);
                mViewGallery.setVisibility(View.GONE);
                mViewSpecial.setVisibility(View.VISIBLE);
                page.setFirstPage();
                requestData();
                break;
        }
    }

    @OnClick(R.id.tv_user_clear)
    public void onEditClicked() {
        // True shows include_whole and sets the button text for finishing; false hides
        // include_whole and sets the text for editing. The adapter is then refreshed so that every
        // row redraws in the new mode.
        isEditable = !isEditable;
        if (isEditable) {
            mTvUserClear.setText("完成");
            mIncludeWhole.setVisibility(View.VISIBLE);
        } else {
            mTvUserClear.setText("编辑");
            mIncludeWhole.setVisibility(View.GONE);
        }
        adapter.setIsEdit(isEditable);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base teardown, so onEventMainThread
        // stops getting events once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
