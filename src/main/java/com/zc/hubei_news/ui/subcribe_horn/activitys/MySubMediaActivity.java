/*
 * Lists the media accounts the current user has subscribed to, in a paged SmartRefreshView.
 * Pull-to-refresh resets the page and load-more advances it, and both then call
 * getMySubscribeSelfMedia, which reads the page when it builds its request. The first page is
 * reloaded on start, on onRestart and on every MediaSubEvent. Toggling a subscription from a row
 * posts such an event, so this screen also reloads after its own toggles. EventBus registration
 * happens at the end of initEventAndData and is undone in onDestroy.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaSubEvent;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubMediaActivity extends JBaseActivity {

    private RelativeLayout titleBarLayout;
    private ImageView back;
    private JTextView title;
    private JTextView subMore;

    private MediaListAdapter adapter;


    private SmartRefreshView mSmartrefreshview;

    private Page page;
    private List<MeidaListBean> mContentList;


    /**
     * The list and the page are created here so that both exist before initEventAndData hands the
     * list to the adapter.
     */
    public MySubMediaActivity() {
        mContentList = new ArrayList<>();
        page = new Page();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }

    @Override
    protected void initEventAndData() {

        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        back = (ImageView) findViewById(R.id.back);
        title = (JTextView) findViewById(R.id.title);
        subMore = (JTextView) findViewById(R.id.sub_more);
        mSmartrefreshview = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        title.setText("我的订阅");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MediaCategoryActivity.class);
                startActivity(intent);
            }
        });

        mSmartrefreshview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaListAdapter(mContext, mContentList);
        mSmartrefreshview.setAdapter(adapter);
        mSmartrefreshview.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page. The result is handed to SmartRefreshHelp
                // together with page, which it uses to decide how to place the list.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });


        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The position indexes mContentList, the list that backs the adapter.
                MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    OpenHandler.openMediaDetail(mContext, content.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {

                if (!User.isAlreadyLogined()) {
                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                    startActivity(intent);
                } else {

                    MeidaListBean content = mContentList.get(position);
                    if (content != null) {

                        // The callback captures content and position, so the row that was tapped
                        // is the one updated.
                        MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean success, int isSub) {
                                if (success) {

                                    if (isSub == 1) {
                                        content.setIsSubscribe(1);
                                    } else {
                                        content.setIsSubscribe(0);
                                    }

                                    // Only the tapped row is redrawn now. The event posted next
                                    // also makes onEventMainThread reload the first page.
                                    adapter.notifyItemChanged(position);
                                    EventBus.getDefault().post(new MediaSubEvent(isSub));
                                }
                            }
                        });
                    }


                }

            }
        });

        page.setFirstPage();
        getMySubscribeSelfMedia();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }


    public void getMySubscribeSelfMedia() {

        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {

                // The userId entry is added only when a User instance exists.
                Map<String, Object> map = new HashMap<>();
                User user = User.getInstance();
                if (user != null) {
                    map.put("userId", user.getUserId());
                }
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                // The page number and size come from page at the moment the request is built,
                // after setFirstPage or nextPage has run.
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(map -> BaseModel.instance().getMySubscribeSelfMedia(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {

                    @Override
                    public void onNext(MediaListDataBean bean) {
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);

                        List<MeidaListBean> list = bean.getList();
                        if (list == null) {
                            // A null list produces a toast but is still passed on to showListData.
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(mSmartrefreshview, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // rollBackPage is called on failure so the counter advanced by onLoadMore
                        // is not left on a page that never loaded.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                    }

                    @Override
                    public void onComplete() {
                        // Refresh and load-more indicators are stopped on completion, as in onNext
                        // and onError, so whichever path runs ends the spinner.
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call at the end of initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
