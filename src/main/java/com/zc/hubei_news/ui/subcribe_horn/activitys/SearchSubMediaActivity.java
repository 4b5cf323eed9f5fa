/*
 * Searches self-media accounts by keyword and shows them in a paged list that can also be
 * subscribed to. A search starts from the keyboard's search action or when the activity restarts,
 * and it always begins at the first page. Each search builds a parameter map inside an Observable,
 * passes it through flatMap to the network call, and hands the result to SmartRefreshHelp together
 * with the shared page and list. Subscribe taps require a logged-in user, ask MediaSubHandler for
 * the new subscription state, redraw the row and post a MediaSubEvent on EventBus.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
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

public class SearchSubMediaActivity extends JBaseActivity {

    private LinearLayout searchTop;
    private ImageView back;
    private EditText editText_search;
    private JTextView searchClose;
    private SmartRefreshView smartRefreshView;
    /**
     * The adapter holds this same list instance, and SmartRefreshHelp.showListData fills it, so
     * the click handlers can index into it by adapter position.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private MediaListAdapter searchAdapter;
    /**
     * Paging state shared by every search: it is reset to the first page before a new query, and
     * its page number and size are sent with each request.
     */
    private Page page = new Page();


    @Override
    protected void initEventAndData() {
        // Registration is paired with the unregister in onDestroy. EventBus rejects registering an
        // object that has no @Subscribe method, so the empty handler further down keeps this call
        // valid.
        EventBus.getDefault().register(this);
        searchTop = (LinearLayout) findViewById(R.id.search_top);
        back = (ImageView) findViewById(R.id.back);
        editText_search = (EditText) findViewById(R.id.input_search);
        searchClose = (JTextView) findViewById(R.id.search_close);
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MediaListAdapter(getBaseContext(), mContentList);
        smartRefreshView.setAdapter(searchAdapter);
        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    OpenHandler.openMediaDetail(getBaseContext(), content.getId());
                }
            }

            @Override
            public void onSubClick(View v, int position) {
                // Sends logged-out users to the login screen before any network request is made
                // for the subscription.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean canNav, int isSub) {
                            // The local flag changes only when the handler reports canNav. An
                            // isSub of 1 marks the item subscribed and any other value marks it
                            // unsubscribed, so the button redraws without a reload.
                            if (canNav) {
                                if (isSub == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                // Redraws only the tapped row, because the position is known here.
                                searchAdapter.notifyItemChanged(position);
                                EventBus.getDefault().post(new MediaSubEvent(isSub));
                            }
                        }
                    });
                }
            }
        });

        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // 点击键盘搜索键时从第一页重新搜索
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    page.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page one whenever the activity returns to the foreground, so the results carry
        // the current user id and subscription flags.
        page.setFirstPage();
        searchSelfMedia();
    }

    private void searchSelfMedia() {
        // The keyword is read once, when the search starts, and captured for the emitter. An empty
        // field is still sent as the keyword.
        String s = editText_search.getEditableText().toString();

        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map> e) throws Exception {
                        User user = User.getInstance();

                        Map map = new HashMap<>();
                        map.put("keyWord", s);
                        // The userId entry is added only when a User instance exists; otherwise
                        // the request goes out without it.
                        if (user != null) {
                            map.put("userId", user.getUserId());
                        }
                        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        // For example, after setFirstPage the first page number goes here, and
                        // loading more would send the following page number with the same page
                        // size.
                        map.put("pageNo", page.getPageNo());
                        map.put("pageSize", page.getPageSize());

                        e.onNext(map);
                        e.onComplete();
                    }
                })
                        .flatMap(map -> BaseModel
                                .instance()
                                .searchSelfMedia((Map<String, Object>) map))
                        .compose(RxSchedulers.<MediaListDataBean>handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                            @Override
                            public void onNext(MediaListDataBean mediaListDataBean) {
                                SmartRefreshHelp.finishRefresh(smartRefreshView);
                                List<MeidaListBean> list = mediaListDataBean.getList();
                                // A null list only triggers the "no data" toast. The null is still
                                // passed on to showListData, which decides how the view reacts.
                                if (list == null) {
                                    ToastUtils.showToast("暂无数据");
                                }
                                SmartRefreshHelp.showListData(smartRefreshView, page, searchAdapter, list, mContentList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // In RxJava, onComplete is not called after onError, so on failure
                                // the network-error view replaces the normal refresh finish.
                                smartRefreshView.showNetError();
                            }

                            @Override
                            public void onComplete() {
                                // Runs after onNext on success and ends both the pull-to-refresh
                                // and load-more states.
                                smartRefreshView.finishRefreshAndLoadMore();
                            }
                        })
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsub_media;
    }


    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
    }

    /**
     * Click listener that expects the clicked view's tag to be a Content. A view without a tag
     * does nothing, and the same login gate applies as in the adapter callback.
     */
    public class SubClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!User.isAlreadyLogined()) {
                startActivity(new Intent(getBaseContext(), UserLoginActivity.class));
                return;
            }
            Content content = (Content) v.getTag();
            if (content != null) {
                MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean canNav, int isSub) {
                        if (canNav) {
                            // Refreshes the whole list, because only the tagged Content is known
                            // here and not its adapter position.
                            searchAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new MediaSubEvent(isSub));
                        }
                    }
                });
            }
        }
    }

}
