/*
 * Shows every service group as a tabbed, scrollable list, opened with a group id in key_parent_id
 * (default -1). getAllServiceList fetches the groups. manageData moves the buttons of the first
 * classifyId -1 group into voUserList for the "my services" grid, removes that group and finds the
 * requested group's position. updateDetailListView inflates the content stub on the first success
 * and refreshes the list. The tab strip and the list stay in step through mSelectParentPosition
 * and isRecyclerScroll: a tab tap scrolls the list, and a finished user drag selects the tab of
 * the first visible group.
 */
package com.zc.hubei_news.ui.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.service.adapter.AppFindMyServiceEditAdapter;
import com.zc.hubei_news.ui.service.adapter.AppServiceListAdapter;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.helper.ServiceDetailHelper;
import com.zc.hubei_news.ui.service.listener.AppFindServiceDetailInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServiceListActivity extends JBaseActivity implements EmptyLayout.OnRetryListener
        , AppFindMyServiceEditAdapter.EditServiceDeleteCallback , AppFindServiceDetailInterface {
    private static final String TAG = "AppServiceListActivity";
    /**
     * Passes -1 as the group id.
     */
    public static void launchAppServiceListActivity(Context context){
        launchAppServiceListActivity(context,-1);
    }
    public static void launchAppServiceListActivity(Context context, int type){
        Intent intent = new Intent(context, AppServiceListActivity.class);
        intent.putExtra("key_parent_id", type);
        context.startActivity(intent);
    }

    /**
     * Group id from the intent; the index of the matching group becomes mSelectParentPosition.
     */
    private int mParentId;
    private WrapToolbar mToolbar;

    EmptyLayout mStatusView;
    //内容
    ViewStub mStubContent;
    private View mContentListView;
    private View mMyServiceListView;
    private RecyclerView mMyRecyclerview,mRecyclerView;
    private TabLayout mTabLayout;
    private AppFindMyServiceEditAdapter mEditAdapter;
    private AppServiceListAdapter mContentAdapter;
    /**
     * True from a user drag until the next idle state; it lets the scroll listener tell user
     * scrolling apart from scrolls started by tab taps.
     */
    private boolean isRecyclerScroll;

    private List<AppFindServiceBean> voList = new ArrayList<>();
    private List<AppFindButtonBean> voUserList = new ArrayList<>();
    /**
     * Index in voList of the group whose tab is selected, or -1 when none is. Both listeners
     * compare against it before acting, so a tab selection and the scroll it causes do not keep
     * triggering each other.
     */
    private int mSelectParentPosition = -1;

    @Override
    protected void initEventAndData() {
        initView();
        // Read before the request is sent, because manageData uses it to pick the initial tab.
        mParentId = getIntent().getIntExtra("key_parent_id", -1);
        getAllServiceList(true);
    }

    private void initView(){
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mStatusView = findViewById(R.id.view_loading);
        // Status 1 is the value showLoading sets, so the loading view shows until the first
        // response arrives.
        mStatusView.setEmptyStatus(1);

        mStubContent = findViewById(R.id.stub_content_view);

        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppServiceSearchActivity.launchAppServiceSearchActivity(AppServiceListActivity.this);
            }
        });
    }

    private void getAllServiceList(boolean isShowProgress){
        if(!Utils.isNetworkConnected(mContext)){
            showNetError();
            return;
        }
        if(isShowProgress) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        if(User.getInstance().isLogined()){
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance()
                .getAllServiceList(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>>  response) {
                        // A non-"200" response shows the empty view, which also sets up retry.
                        // Only non-empty data reaches manageData, which reads voList.get(0)
                        // without a size check.
                        if (response != null && "200".equals(response.getCode())) {
                            voList.clear();
                            // voUserList is cleared together with voList because manageData only
                            // appends to it.
                            voUserList.clear();
                            voList.addAll(response.getData());
                            if(voList.size() == 0){
                                showNoData();
                            }else{
                                hideLoading();
                                manageData();
                            }
                        } else {
                            LogUtil.e(TAG,"getAllServiceList error:" + response.getText());
                            showNoData();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNetError();
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Example: groups [G(-1, buttons a,b), H(3), K(9)] with mParentId 9. moreIndex is 0,
     * voUserList becomes [a,b], and G is removed, leaving [H, K]; the search then sets
     * mSelectParentPosition to 1. The -1 group is removed even when it has no buttons.
     */
    private void manageData(){
        int moreIndex = -1;
        if(voList.get(0).getClassifyId() != -1) {
            int size = voList.size();
            for (int i = 0; i < size; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    moreIndex = i;
                    break;
                }
            }
        }else{
            moreIndex = 0;
        }
        if(moreIndex >= 0){
            if(voList.get(moreIndex).getServiceInfoArray() != null
                    && voList.get(moreIndex).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(moreIndex).getServiceInfoArray());
            }
            voList.remove(moreIndex);
        }

        // When no group matches, mSelectParentPosition keeps its previous value, -1 on the first
        // load.
        for(int i=0;i<voList.size();i++){
            if(voList.get(i).getClassifyId() == mParentId){
                mSelectParentPosition = i;
                break;
            }
        }

        updateDetailListView();
    }

    /**
     * 跟新栏目
     */
    private void updateDetailListView(){
        // A ViewStub can be inflated only once, so the content view, adapters and tabs are created
        // on the first successful load; later loads only notify the list adapter.
        if(mContentListView == null) {
            initContentView();
        }
        // Hidden when the -1 group supplied no buttons, for example when the list had no such
        // group.
        if(voUserList == null || voUserList.size() == 0){
            mMyServiceListView.setVisibility(View.GONE);
        }
        // Only mContentAdapter is notified here; the tab strip is built in initContentView.
        mContentAdapter.notifyDataSetChanged();
    }

    private void initContentView(){
        mContentListView = mStubContent.inflate();
        mMyServiceListView = mContentListView.findViewById(R.id.view_top_my_service);
        mMyRecyclerview = mContentListView.findViewById(R.id.my_recyclerview);
        // Four columns for the user's own services.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEditAdapter = new AppFindMyServiceEditAdapter(voUserList, false, this);
        mMyRecyclerview.setLayoutManager(gridLayoutManager);
        mMyRecyclerview.setAdapter(mEditAdapter);

        mTabLayout = mContentListView.findViewById(R.id.tablayout_label);
        mRecyclerView = mContentListView.findViewById(R.id.recyclerview);
        AppBarLayout appBarLayout = mContentListView.findViewById(R.id.app_bar);

        LinearLayoutManager linearManager=new LinearLayoutManager(mContext);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearManager);
        // Both adapters receive the activity's lists, which are already filled at this point
        // because updateDetailListView runs at the end of manageData.
        mContentAdapter = new AppServiceListAdapter(mContext, voList, false, this);
        mRecyclerView.setAdapter(mContentAdapter);

        // One tab per remaining group, in list order, so tab index i and voList index i refer to
        // the same group.
        for(int i = 0; i < voList.size(); i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(voList.get(i).getClassifyName()));
        }

        // When the requested group was found, the app bar collapses and the list jumps to it. The
        // tab is selected in a posted Runnable that runs after setScrollListener below.
        // onTabSelected then finds the position already equal to mSelectParentPosition and returns
        // without scrolling again.
        if(mSelectParentPosition >=0 && mSelectParentPosition < voList.size()) {
            appBarLayout.setExpanded(false);
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.getTabAt(mSelectParentPosition).select();
                }
            });
            isRecyclerScroll=false;
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mSelectParentPosition,0);
        }else{
            appBarLayout.setExpanded(true);
        }
        setScrollListener();
    }

    /**
     * Couples the tabs and the list in both directions without a feedback loop.
     */
    private void setScrollListener(){
        if(mTabLayout != null && mRecyclerView != null){
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position=tab.getPosition();
                    isRecyclerScroll=false;
                    // Tabs selected by the scroll listener hit this early return, because that
                    // listener updates mSelectParentPosition before selecting.
                    if(mSelectParentPosition == position){
                        return;
                    }
                    // scrollToPositionWithOffset(position, 0) puts that group's row at the top of
                    // the list.
                    mSelectParentPosition = position;
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position,0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            //只是用于改变，设置滑动类型
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Syncs the tab only when the list comes to rest after a user drag, including
                    // any fling that follows it; scrolls caused by tab taps never set
                    // isRecyclerScroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if(isRecyclerScroll) {
                            isRecyclerScroll = false;
                            //当前显示的第一个条目
                            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                    .findFirstVisibleItemPosition();
                            if(mSelectParentPosition == firstVisibleItem){
                                return;
                            }
                            mSelectParentPosition = firstVisibleItem;
                            // firstVisibleItem is used directly as the tab index.
                            mTabLayout.getTabAt(firstVisibleItem).select();
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isRecyclerScroll = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    public void showLoading() {
        if(mStatusView != null) {
            mStatusView.setEmptyStatus(1);
        }
    }

    public void hideLoading() {
        if(mStatusView != null) {
            mStatusView.hideAllView();
        }
    }

    public void showNoData() {
        if(mStatusView != null) {
            mStatusView.setEmptyStatus(3);
            mStatusView.setRetryListener(this);
        }
    }

    public void showNetError() {
        if(mStatusView != null) {
            mStatusView.setEmptyStatus(2);
            mStatusView.setRetryListener(this);
        }
    }

    /**
     * Reloads with the loading view; showNoData and showNetError set this activity as the retry
     * listener.
     */
    @Override
    public void onRetry() {
        getAllServiceList(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_list_layout;
    }

    @Override
    public void openServiceDetailCallback(int serviceId) {
        ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), serviceId, true);
    }

    @Override
    public void openServiceEdit() {
    }

    @Override
    public void openServiceMore(int classifyId) {
    }

    /**
     * Taps in the "my services" grid open the service detail by the button's id, through the same
     * helper as list taps.
     */
    @Override
    public void itemClick(AppFindButtonBean bean) {
        //详情
        ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), bean.getId(), true);
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean bean) {
    }
}
