/*
 * Shows a paged, pull-to-refresh list of activities and lets the user share any item. Start-up,
 * refresh and retry reset the page to the first one, while load-more advances it; each path then
 * calls requestData. requestData fetches one page through BaseModel, parses it into a Huodong,
 * switches the divider to match the returned style, and passes the items to SmartRefreshHelp. A
 * share tap stores the item in shareItem and shows a single lazily built DialogShare. The dialog's
 * callbacks read that field, so it must be set before the dialog appears.
 */
package com.tj.huodong.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotEventsActivity extends JBaseActivity  {
    public static final int OPENFROM_FIND = 2;
    private static final int OPENFROM_USERCENTER = 1;
    private static final String TAG = HotEventsActivity.class.getSimpleName();
    /**
     * Passed to the adapter at construction and to SmartRefreshHelp.showListData. The share
     * listener also indexes it by adapter position.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private TextView title;
    /**
     * Holds the page cursor. setFirstPage runs before a refresh, nextPage before a load-more, and
     * rollBackPage runs when a request fails.
     */
    private Page page = new Page();
    private SmartRefreshView mRefreshLayout;
    private HotHuodongAdapter adapter;
    /**
     * Replaced by every successful response; only the latest page's parse is kept.
     */
    private Huodong huodongData;
    private ImageView userHeaderBackIcon;
    private int openFrom = OPENFROM_FIND;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Built on the first share tap and reused after that, so its callbacks keep the context from
     * that first call.
     */
    private DialogShare dialogShare;
    /**
     * One instance is kept so that removeItemDecoration gets the same object that
     * addItemDecoration attached.
     */
    private ItemDivider itemDivider;
    // Item the share dialog is currently shown for; the cached dialog's callbacks read it
    private HuodongListItem shareItem;


    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because it assigns mRefreshLayout before showLoading uses it.
        initView();
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    
    private void initView() {
        title = findViewById(R.id.title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here but not attached; only a response with a matching style adds it to the
        // list.
        itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
        title.setText("活动");
        linearLayoutManager = new LinearLayoutManager(this);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new HotHuodongAdapter(this,mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Retry behaves like a first load: it shows the loading state and requests the first page
        // again.
        mRefreshLayout.setOnReTryListener(()-> {
                mRefreshLayout.showLoading();
                page.setFirstPage();
                requestData();

        });
        adapter.setOnShareClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter and is used as an index into mContentList,
                // so both must hold the same items.
                showShareDialog(mContext, mContentList.get(position));
            }
        });
    }

    /**
     * Builds the request parameters inside Observable.create, so the page number and size are read
     * when the chain is subscribed, not when the chain is built. The map is then flat-mapped into
     * BaseModel.listActivity, and the string result is delivered to the observer below.
     */
    private void requestData() {
        try {
           Disposable disposable = Observable.create((ObservableOnSubscribe<Map<String,Object>>) emit->{
                Map<String, Object> params = new HashMap<>();
                // The node code is constant; only pageNo and pageSize change between calls.
                params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                params.put("pageNo", page.getPageNo());
                params.put("pageSize", page.getPageSize());
                emit.onNext(params);
                emit.onComplete();
            }).flatMap(new Function<Map, ObservableSource<String>>() {
                @Override
                public ObservableSource apply(@NonNull Map map) throws Exception {
                    return BaseModel.instance().listActivity(map);
                }
            }).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Stops the refresh or load-more indicator before parsing, so it stops
                            // even if parsing throws later.
                            SmartRefreshHelp.finishRefresh(mRefreshLayout);
                            huodongData = HuodongPaser.getHuodongData(s);
                            Log.e(TAG, "result==" + s);
                            // Reads the template style string under the key "style" in the raw
                            // response.
                            String style = HuodongPaser.getTemplateStyle(s,"style");
                            // An empty style leaves the divider exactly as the previous response
                            // set it.
                            if(!TextUtils.isEmpty(style)){
                                // Adds the divider only when StyleType maps the style to 113; any
                                // other non-empty style removes it.
                                if (StyleType.typeTheme(style) == 113){
                                    mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                                }else{
                                    mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                                }
                            }
                            // Called even when the style is empty, so the adapter always gets the
                            // latest value.
                            adapter.setStyle(style);
                            List<HuodongListItem> itemList = huodongData.getActivityList();
                            // Passes the page, the adapter, the new items and the shared list to
                            // SmartRefreshHelp, which updates what the list shows.
                            SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,itemList,mContentList);
                            
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            SmartRefreshHelp.finishRefresh(mRefreshLayout);
                            // A failed load-more steps the page back so the next attempt asks
                            // for the same page again.
                            page.rollBackPage();
                        }
                    });
           // Registers the subscription with the activity's composite disposable.
           getComPositeDisposable().add(disposable);

        } catch (Throwable throwable) {
            // An exception thrown while building the chain is only printed. In that case the
            // refresh indicator is not finished and the page is not rolled back.
            throwable.printStackTrace();
        }

    }



    private void showShareDialog(Context context, HuodongListItem huodongListItem){
        // Must be assigned before the dialog shows, because the cached dialog's callbacks read
        // this field, not the argument.
        shareItem = huodongListItem;
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The news-card menu builds a card from the current item, with its start and
                    // end times joined by a dash.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,new ShareCardBean(shareItem.getActivityName(),
                            shareItem.getDescription(),
                            shareItem.getStartTime() + "—" + shareItem.getEndTime(),
                            shareItem.getPictureUrl(),
                            shareItem.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                    // A successful share shows a toast and then requests a score award with the
                    // item's id and name, tied to this activity's disposables.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),0,shareItem.getId(),shareItem.getActivityName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context,"分享取消");
                }
            });
        }
        // A null item still overwrites shareItem, but no dialog is shown.
        if(huodongListItem != null){
            dialogShare.showDialog(huodongListItem.getActivityName(),
                    huodongListItem.getDescription(),
                    huodongListItem.getPictureUrl(),
                    huodongListItem.getShareUrl());
        }
    }

}
