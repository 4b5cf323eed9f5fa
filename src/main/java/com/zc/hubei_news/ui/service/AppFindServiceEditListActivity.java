/*
 * Loads the full service catalogue, moves the member's own chosen services (the group whose
 * classify id is -1) into a separate list, and shows both: a draggable four-column grid of chosen
 * services above a tabbed list with one row per category, where each service can be added or
 * removed. voList and voUserList are shared by both adapters and by the callbacks, so every add,
 * remove or drag changes them in place and then notifies the matching adapter. The commit button
 * posts voUserList in its current order as the saved selection. One container view is swapped
 * between loading, empty, network-error, server-error and content states.
 */
package com.zc.hubei_news.ui.service;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.adapter.AppFindMyServiceEditAdapter;
import com.zc.hubei_news.ui.service.adapter.AppServiceListAdapter;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceEventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  服务的排序和编辑界面
 */
public class AppFindServiceEditListActivity extends JBaseActivity implements  AppServiceListAdapter.EditListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback {
    public static final String TAG = "AppFindServiceEditListActivity";
    private TabLayout tablayout_label;
    private RecyclerView recyclerView;
    private AppServiceListAdapter adapter;
    private AppFindMyServiceEditAdapter editAdapter;
    private RecyclerView my_recyclerview;
    /**
     * Index of the category whose tab counts as selected; the tab listener and the scroll listener
     * both read it, so each skips work when the list is already at that index.
     */
    private int selectParentPosition = 0;
    /**
     * Set to true only when the list enters the dragging state (1). A tab click resets it, so the
     * scroll that the click triggers does not select a tab again when it stops.
     */
    private boolean isRecyclerScroll;//是否由用户拖动recyclerView引起的滚动

    /**
     * Host whose single child is swapped among the state views. The update methods check it for
     * null because it is assigned only after the login check passes.
     */
    private ViewGroup containerView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View serverErrorView;
    private View detailListView;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(mContext.getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_edit_layout;
    }

    private View tv_commit;
    private View view_back;
    @Override
    protected void initEventAndData() {
        // Without login the activity closes before any view is looked up, so containerView stays
        // null and every update method does nothing.
        if (!User.getInstance().isLogined()) {
            finish();
            return;
        }
        tv_commit = findViewById(R.id.tv_commit);
        view_back = findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        containerView = findViewById(R.id.container_view);
        // The request starts at once; the content view is built only when data arrives.
        getServiceData();
    }

    /**
     * voList holds the server's categories minus the "my services" group, and voUserList holds the
     * chosen services in display order. Both are given to adapters by reference, so they are
     * cleared and refilled, never reassigned.
     */
    private List<AppFindServiceBean> voList = new ArrayList<AppFindServiceBean>();
    private List<AppFindButtonBean> voUserList = new ArrayList<AppFindButtonBean>();
    private void getServiceData() {
        // When offline, the error view is shown with no request; tapping it goes through
        // updateLoadingView, which retries.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getAllServiceList(map).subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
            @Override
            public void onNext(BaseResponse<List<AppFindServiceBean>> model) {
                // Only code "200" counts as success; any other code shows the empty view.
                if (model != null && "200".equals(model.getCode())) {
                    // Both lists are cleared before refilling so that a retry does not duplicate
                    // entries.
                    voList.clear();
                    voUserList.clear();
                    voList.addAll(model.getData());
                    if (voList.size() == 0) {//判断下服务数据为0
                        updateEmptyView();
                        return;
                    }
                    manageData();
                } else {
                    LogUtil.e(TAG, "getAllServiceList error:" + model.getText());
                    updateEmptyView();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateServerErrorView();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Finds the category with classify id -1, copies its services into voUserList and removes it
     * from voList. It then stamps every remaining service with parentPosition (category index) and
     * childPosition (index inside the category) so the click callbacks can locate it. Example: for
     * [mine(-1), A, B], mine is removed and A's services get parent 0, B's get parent 1.
     */
    private void manageData() {
        int position = -1;
        // The first entry is checked directly; otherwise the loop takes the first match. position
        // stays -1 when no group has id -1, and then nothing is removed.
        if (voList.get(0).getClassifyId() == -1) {//如果第一个是我的服务，保存为已经添加的数据
            position = 0;
        } else {
            for (int i = 0; i < voList.size(); i ++) {
                if (voList.get(i).getClassifyId() == -1) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0) {
            if (voList.get(position).getServiceInfoArray() != null && voList.get(position).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(position).getServiceInfoArray());
            }
            voList.remove(position);
        }

        // If the "my services" group was the only category, there is nothing to list.
        if (voList.size() <= 0) {
            updateEmptyView();
            return;
        }
        // Each chosen service is marked added, and every catalogue entry equal to it by equals is
        // marked added too. The chosen bean copies that entry's positions so a later grid delete
        // can find the catalogue entry. Positions of all entries are rewritten on each outer pass.
        if (voUserList.size() > 0) {//如果是已经添加服务
            for (AppFindButtonBean buttonBean : voUserList) {
                buttonBean.setAdded(true);
                int size = voList.size();
                for (int i = 0; i < size; i ++) {
                    AppFindServiceBean findServiceBean = voList.get(i);
                    if (findServiceBean.getServiceInfoArray() != null) {
                        int length = findServiceBean.getServiceInfoArray().size();
                        List<AppFindButtonBean> list = findServiceBean.getServiceInfoArray();
                        for (int j = 0; j < length; j ++) {
                            list.get(j).setParentPosition(i);
                            list.get(j).setChildPosition(j);
                            if (buttonBean.equals(list.get(j))) {
                                list.get(j).setAdded(true);
                                buttonBean.setChildPosition(j);
                                buttonBean.setParentPosition(i);
                            }
                        }
                    }
                }
            }
        } else {
            // With no chosen services, positions are still assigned and every entry is reset to
            // not added.
            int size = voList.size();
            for (int i = 0; i < size; i ++) {
                if (voList.get(i).getServiceInfoArray() != null) {
                    int length = voList.get(i).getServiceInfoArray().size();
                    List<AppFindButtonBean> list = voList.get(i).getServiceInfoArray();
                    for (int j = 0; j < length; j ++) {
                        list.get(j).setParentPosition(i);
                        list.get(j).setChildPosition(j);
                        list.get(j).setAdded(false);
                    }
                }
            }
        }
        updateDetailListView();
    }

    /**
     * 确定修改信息
     */
    private void commitData() {
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        showDialog("正在提交");
        // Each chosen service becomes {serviceClassifyId, serviceId, sort}, where sort is its
        // index in voUserList, so the order left by dragging is what gets saved; the third tile
        // gets sort 2. An empty selection sends an empty array.
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < voUserList.size(); i ++) {
            JsonObject object = new JsonObject();
            object.addProperty("serviceClassifyId", voUserList.get(i).getClassifyId());
            object.addProperty("serviceId", voUserList.get(i).getId());
            object.addProperty("sort", i);
            jsonArray.add(object);
        }
        Map<String, Object> map = new HashMap<>();
        // memberId is sent as a string here, while getServiceData sends the raw value.
        map.put("memberId", "" + User.getInstance().getUserId());
        try {
            map.put("data",jsonArray.toString());
        } catch (Exception e) {
            ToastUtils.showToast("发生错误，请重新尝试");
            dismissDialog();
            return;
        }
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        getComPositeDisposable().add(BaseModel.instance().saveServiceOptional(map).subscribeWith(new CommonObserverSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> model) {
                // The dialog is dismissed first so it closes on both success and failure codes.
                dismissDialog();
                if (model != null && "200".equals(model.getCode())) {
                    ToastTools.showToast(mContext, "保存成功");
                    // On success an event with code 1001 is posted through the event bus before
                    // the screen closes, for any listening screen.
                    EventBusUtil.postEvent(new AppFindServiceEventMessage(1001));
                    finish();
                } else {
                    // The server's text is shown if it has one; otherwise a generic failure
                    // message appears.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(model.getText()) ? "提交失败" : model.getText());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Runs once, from updateDetailListView, while detailListView is null. One tab is added per
     * category in voList order, so tab index equals row index, which the scroll sync depends on.
     */
    private void initDetailListView() {
        detailListView = LayoutInflater.from(mContext).inflate(R.layout.item_app_service_edit_list_content_layout, null);
        my_recyclerview = detailListView.findViewById(R.id.my_recyclerview);
        tablayout_label =  detailListView.findViewById(R.id.tablayout_label);
        recyclerView = detailListView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        editAdapter = new AppFindMyServiceEditAdapter(voUserList, true, this);
        my_recyclerview.setLayoutManager(gridLayoutManager);
        my_recyclerview.setAdapter(editAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(my_recyclerview);

        adapter = new AppServiceListAdapter(mContext, voList, false, this);
        recyclerView.setAdapter(adapter);

        // Tabs are created only on this first build; a later reload refreshes the adapter but adds
        // no tabs.
        for (int i = 0; i < voList.size(); i ++) {
            tablayout_label.addTab(tablayout_label.newTab().setText(voList.get(i).getClassifyName()));
        }
        setScrollListener();
    }

    /**
     * 移动类
     */
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Dragging is allowed in all four directions because the chosen services sit in a
            // grid; swipe flags are 0, so onSwiped is never called.
            int dragFlag = ItemTouchHelper.UP |ItemTouchHelper.DOWN |ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlag = 0;
            return makeMovementFlags(dragFlag,swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            if (editAdapter != null) {
                editAdapter.onMove(source.getAdapterPosition(), target.getAdapterPosition());
            }
            // Returning true tells ItemTouchHelper that each move step is accepted.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }
    };


    /**
     * 添加或者删除按钮的点击事件
     */
    @Override
    public void buttonStatusChange(int childPosition, AppFindButtonBean buttonBean) {
        // Toggles one service between chosen and not chosen. childPosition comes from the caller
        // and parentPosition from the bean; the bounds check makes stale positions return
        // silently.
        if (buttonBean == null) {
            return;
        }
        int parentPosition = buttonBean.getParentPosition();
        if (parentPosition >= voList.size() || parentPosition < 0
                || childPosition < 0 || childPosition >= voList.get(parentPosition).getServiceInfoArray().size()) {
            return;
        }
        // The current state is read from the catalogue entry at those positions, not from
        // buttonBean itself.
        boolean wasAdd = voList.get(parentPosition).getServiceInfoArray().get(childPosition).isAdded();
        //是已添加的，需要删除
        if (wasAdd) {
            // Removal goes ahead only if voUserList holds an equal bean; otherwise nothing
            // changes.
            if (!voUserList.contains(buttonBean)) {
                return;
            }
            voList.get(parentPosition).getServiceInfoArray().get(childPosition).setAdded(!wasAdd);
            adapter.notifyItemChanged(parentPosition, "刷新第" + parentPosition + "个item");
            // The index is found with equals before removal so the grid can be told the exact
            // slot, and the following items can rebind. When the list becomes empty, a full
            // refresh is used instead.
            int position = voUserList.indexOf(buttonBean);
            voUserList.remove(position);
            if (voUserList.size() <= 0) {
                editAdapter.notifyDataSetChanged();
            } else {
                editAdapter.notifyItemRemoved(position);
                // The range covers the items after the removed one; removing index 2 of 5 leaves 4
                // items, so 2 items starting at index 2 are refreshed.
                editAdapter.notifyItemRangeChanged(position, voUserList.size() - position);
            }
        } else {//如果是未添加，需要判断添加的数量
            // At most 7 services can be chosen; an eighth add only shows a toast and changes
            // nothing.
            if (voUserList.size() < 7) {
                voUserList.add(buttonBean);
                // New choices are appended, so they go last in the saved order until dragged.
                editAdapter.notifyItemInserted(voUserList.size() - 1);
                voList.get(parentPosition).getServiceInfoArray().get(childPosition).setAdded(!wasAdd);
                adapter.notifyItemChanged(parentPosition, "刷新第" + parentPosition + "个item");
            } else {
                ToastTools.showToast(mContext, "最多可选7个");
            }
        }
    }

    /**
     * 移除我的服务，刷新数据
     * @param childPosition
     * @param buttonBean
     */
    @Override
    public void serviceDelete(int childPosition, AppFindButtonBean buttonBean) {
        // Called when a tile is deleted from the grid. It only clears the added flag in the
        // catalogue, using the bean's own stored childPosition rather than the argument. The flag
        // changes only if the catalogue entry at those positions equals the bean; voUserList is
        // not touched here.
        if (buttonBean == null) {
            return;
        }
        int parentPosition = buttonBean.getParentPosition();
        if (parentPosition >= voList.size() || parentPosition < 0) {
            return;
        }
        int childpostion = buttonBean.getChildPosition();
        if (childpostion < 0 || childpostion >= voList.get(parentPosition).getServiceInfoArray().size()) {
            return;
        }
        if (voList.get(parentPosition).getServiceInfoArray().get(childpostion).equals(buttonBean)) {
            voList.get(parentPosition).getServiceInfoArray().get(childpostion).setAdded(false);
            adapter.notifyItemChanged(parentPosition, "刷新第" + parentPosition + "个item");
        }
    }

    @Override
    public void itemClick(AppFindButtonBean buttonBean) {
        // Shows the tapped service's name.
        ToastTools.showToast(mContext, "点击了"+buttonBean.getName());
    }

    /**
     * 设置recyclerView上下滚动时和tablayout动画联动问题
     */
    private void setScrollListener() {
        // Both views exist only after initDetailListView, which is the only caller.
        if (tablayout_label == null || recyclerView == null) {
            return;
        }
            tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    int position = tab.getPosition();
                    // A tab click resets the flag so the scroll it causes is not treated as a user
                    // drag.
                    isRecyclerScroll = false;
                    // Returning early when the index is unchanged also stops a loop: the scroll
                    // listener stores the index before calling tab.select, so that selection lands
                    // here and does not scroll again.
                    if(selectParentPosition == position) return;
                    selectParentPosition = position;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
                    // Offset 0 puts the chosen category's row at the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //newState：0是停止，1是拖动，2是惯性移动
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When a scroll that the user started comes to rest, the first visible row
                    // decides which tab is selected.
                    if (newState == 0 && isRecyclerScroll) {
                        isRecyclerScroll = false;
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.
                                getLayoutManager()).findFirstVisibleItemPosition();
                        if (selectParentPosition == firstVisibleItemPosition) return;
                        selectParentPosition = firstVisibleItemPosition;
                        TabLayout.Tab tab = tablayout_label.getTabAt(firstVisibleItemPosition);
                        if (tab != null) {
                            tab.select();
                        }

                    } else if (newState == 1) {
                        // State 1 is dragging; a fling (2) leaves the flag as it is, so the tab
                        // updates after the fling stops.
                        isRecyclerScroll = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }


    private void updateDetailListView() {
        if (detailListView == null) {
            initDetailListView();
        }
        // The adapter is refreshed on each load because voList was refilled in place.
        adapter.notifyDataSetChanged();
        containerView.removeAllViews();
        // The -1 values are MATCH_PARENT for both width and height.
        containerView.addView(detailListView, -1, -1);
    }

    private void initLoadingView() {
        // Shows an animated GIF spinner; Glide caches the decoded resource on disk.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView load_iv = loadingView.findViewById(R.id.iv_loading);
        if (load_iv != null) {
            Glide.with(mContext)
                    .asGif()
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(load_iv);
        }
    }

    /**
     * The empty, error and server-error views each retry on tap through updateLoadingView.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }


    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Shows the spinner and then fetches again; this is the only retry path.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, -1, -1);
            getServiceData();
        }
    }

    /**
     * Used when there is no network connection before a request.
     */
    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, -1, -1);
        }
    }

    /**
     * Used when the request itself fails in onError.
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, -1, -1);
        }
    }

    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, -1, -1);
        }
    }

}
