/*
 * Shows the service home list. It loads service groups from BaseModel.getServiceHomeInfo, sending
 * memberId only when a user is logged in, reshapes them in manageData, and shows the shared voList
 * through AppServiceListAdapter. The adapter calls back through AppFindServiceDetailInterface for
 * detail, "more" and edit taps. The list reloads on first view, on pull-to-refresh and retry, on
 * an EventBus message with code 1001, and on a LiveEventBus login or logout event.
 */
package com.zc.hubei_news.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.adapter.AppServiceListAdapter;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.helper.ServiceDetailHelper;
import com.zc.hubei_news.ui.service.listener.AppFindServiceDetailInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找服务首页列表
 */
public class AppServiceHomeFragment extends JBaseFragment implements AppFindServiceDetailInterface{
    private static final String TAG = "AppServiceHomeFragment";

    private WrapToolbar mToolbar;
    private SmartRefreshView mSmartRefreshView;

    private AppServiceListAdapter mAppServiceHomeAdapter;

    /**
     * Given to the adapter when it is built, and after that only cleared and refilled, never
     * reassigned.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();

    public static AppServiceHomeFragment newInstance() {
        return new AppServiceHomeFragment();
    }

    @Override
    protected void initEventAndData() {
        initView();
        eventBus();
    }

    private void initView(){
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftIconVisibility(false);

        mSmartRefreshView = findViewById(R.id.app_service_refresh_view);
        LinearLayoutManager linearManager=new LinearLayoutManager(mContext);
        mSmartRefreshView.setLayoutManager(linearManager);

        mAppServiceHomeAdapter = new AppServiceListAdapter(getContext(), voList, this);
        mSmartRefreshView.setAdapter(mAppServiceHomeAdapter);

        // The whole list comes in one request, so only pull-to-refresh is used and the load-more
        // callback is left empty.
        mSmartRefreshView.setLoadMoreEnabled(false);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false so the current list stays on screen instead of being covered by the
                // loading view.
                getAppHomeServiceList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                getAppHomeServiceList(true);
            }
        });
        getAppHomeServiceList(true);
    }

    /**
     * Fetches the groups and drives the refresh view's state; isShowProgress chooses whether the
     * loading view covers the content while the request runs.
     */
    private void getAppHomeServiceList(boolean isShowProgress){
        // With no network, no request is sent and the error view is shown instead.
        if(!Utils.isNetworkConnected(mContext)){
            mSmartRefreshView.showNetError();
            return;
        }

        if(isShowProgress) {
            mSmartRefreshView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        if(User.getInstance().isLogined()){
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance()
                .getServiceHomeInfo(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>>  response) {
                        // Only code "200" counts as success. The data is copied into voList and
                        // reshaped by manageData before the emptiness check, so an empty server
                        // list shows the no-data view, while a non-empty one always keeps at least
                        // the -1 group.
                        if (response != null && "200".equals(response.getCode())) {
                            voList.clear();
                            voList.addAll(response.getData());
                            manageData();
                            if(voList.size() == 0){
                                mSmartRefreshView.showNoData();
                            }else{
                                mSmartRefreshView.hideLoading();
                            }
                            mAppServiceHomeAdapter.notifyDataSetChanged();
                        } else {
                            LogUtil.e(TAG,"getAppHomeServiceList error:" + response.getText());
                            mSmartRefreshView.hideLoading();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mSmartRefreshView != null) {
                            mSmartRefreshView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mSmartRefreshView != null) {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                    }
                }));
    }

    /**
     * Makes sure voList holds a group with classifyId -1 and appends a "更多" (more) button to it
     * when it has fewer than 8 buttons, then removes later -1 groups it meets after that group.
     * Example: [A(5), B(-1, 3 buttons), C(7), D(-1)] gives moreIndex 1, B grows to 4 buttons with
     * "更多" last, and the scan from index 2 removes D.
     */
    private void manageData(){
        if(voList == null || voList.size() == 0){
            return;
        }

        int moreIndex = -1;
        // When the first group is already -1, the search is skipped and index 0 is used.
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
            if(voList.get(moreIndex).getServiceInfoArray() == null){
                List<AppFindButtonBean> list = new ArrayList<>();
                voList.get(moreIndex).setServiceInfoArray(list);
            }
            // A group with 8 or more buttons gets no extra "更多" entry; below that, one is appended
            // at the end.
            if(voList.get(moreIndex).getServiceInfoArray().size() < 8) {
                AppFindButtonBean moreObject = new AppFindButtonBean();
                moreObject.setName("更多");
                moreObject.setMore(true);
                voList.get(moreIndex).getServiceInfoArray().add(moreObject);
            }
        }else{
            //找不到默认的数据
            AppFindServiceBean bean = new AppFindServiceBean();
            // With no -1 group at all, a new one holding only the "更多" button is inserted at index
            // 0, which shifts every server group down by one.
            bean.setClassifyId(-1);
            List<AppFindButtonBean> list = new ArrayList<>();
            AppFindButtonBean moreObject = new AppFindButtonBean();
            moreObject.setName("更多");
            moreObject.setMore(true);
            list.add(moreObject);
            bean.setServiceInfoArray(list);
            voList.add(0,bean);
        }

        // max(moreIndex, 0)+1 starts the scan just past the kept group. It is 1 when a group was
        // inserted at 0 (moreIndex stays -1) and moreIndex+1 otherwise, so the kept group itself
        // is never removed.
        for(int i=Math.max(moreIndex, 0)+1;i<voList.size();i++){
            if(voList.get(i).getClassifyId() == -1){
                voList.remove(i);
            }
        }
    }

    /**
     * Delivered on the main thread by greenrobot EventBus; code 1001 triggers a reload without the
     * loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        if (message.getCode() == 1001) {
            getAppHomeServiceList(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, which ties the EventBus subscription to the
        // lifetime of the fragment's view.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_app_service_home_layout;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(mToolbar) lets ImmersionBar offset the toolbar for the status bar, which uses
        // dark text here.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mToolbar)
                .init();
    }


    @Override
    public void openServiceDetailCallback(int serviceId) {
        // Detail taps go to the shared helper with the hosting activity and this fragment's
        // disposables, the same path the list activity uses.
        ServiceDetailHelper.dealServiceClick(getLifecycleActivity(), getComPositeDisposable(), serviceId, true);
    }

    @Override
    public void openServiceMore(int classifyId) {
        // AppServiceListActivity reads classifyId as key_parent_id and preselects that group's tab
        // when it finds it.
        AppServiceListActivity.launchAppServiceListActivity(getContext(), classifyId);
    }

    @Override
    public void openServiceEdit() {
        // Editing needs a logged-in user; otherwise the login screen opens instead.
        if(User.getInstance().isLogined()){
            startActivity(new Intent(getContext(), AppFindServiceEditListActivity.class));
        }else{
            OpenHandler.openUserLoginActivity(getContext());
        }
    }

    private void eventBus(){
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                if(event == null){
                    return;
                }
                //只有在退出登录和登录时才刷新
                if(event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                        || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN){
                    // The reload skips the loading view and resends memberId according to the new
                    // login state.
                    getAppHomeServiceList(false);
                }
            }
        });
    }
}
