/*
 * Lists the current member's own messages with paging and an edit mode for deleting them.
 * initEventAndData finds the views, registers on EventBus, sets up page and the click handlers,
 * starts loadData, and only then builds the UserMessageAdapter over mContentList. loadData
 * requests one page from findSelfMassageListByMemberId and merges the parsed ArrJsonBean list into
 * mContentList. Deleting one item through the adapter callback, or all items through jt_empty,
 * calls the server and on success reloads from the first page. Edit mode is shared with the
 * hosting screen by posting and receiving MessageTabEvent, and include_whole is visible only while
 * editing.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.DeleteItemBean;
import com.zc.hubei_news.bean.UserMessageBean;
import com.zc.hubei_news.event.MessageTabEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.user.adapter.UserMessageAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class UserMessageFragment extends JBaseFragment implements UserMessageAdapter.ItemDeleteCallBack , View.OnClickListener{
    boolean isRefresh = false;
    private User user;
    private Page page;

    /**
     * Shared with the adapter created in initEventAndData and edited in place, so
     * notifyDataSetChanged reflects every change.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> mContentList = new ArrayList<>();
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    RelativeLayout include_whole;
    JTextView jt_empty, jt_cancel;
    private SmartRefreshLayout swipe_refresh_layout;
    private RecyclerView user_message_list;
    private LinearLayout layout_no_data;
    private UserMessageAdapter adapter;
    /**
     * Mirrors the activity's flag; it is changed by jt_cancel and by every MessageTabEvent
     * received.
     */
    private boolean isEdit = false;

    public UserMessageFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected void initEventAndData() {
        findView();
        // Registration comes before any click can post MessageTabEvent; the isRegistered check
        // makes a repeated call harmless.
        initEventBus();
        initView();
        loadData();
        userHeaderText.setText("我的消息");
        adapter = new UserMessageAdapter(mContext, mContentList);
        adapter.setCallBack(this);
        user_message_list.setAdapter(adapter);
    }

    private void findView(){
        include_whole = findViewById(R.id.include_whole);
        jt_empty = findViewById(R.id.jt_empty);
        jt_cancel = findViewById(R.id.jt_cancel);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        user_message_list = findViewById(R.id.user_message_list);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        layout_no_data = findViewById(R.id.layout_no_data);
    }

    private void initView() {
        user = User.getInstance();
        // Page is created here, before loadData reads it.
        page = new Page();
        user_message_list.setLayoutManager(new LinearLayoutManager(mContext));

        jt_empty.setOnClickListener(view -> {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // With no user, the request is sent with member id 0.
                    emitter.onNext(user != null ? user.getUserId() : 0);
                    emitter.onComplete();
                }
            }).flatMap(new Function<Integer, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Integer integer) throws Exception {
                    return BaseModel.instance().deleteAllSelfMassageByMemberId(integer);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    DeleteItemBean bean = new Gson().fromJson(s, DeleteItemBean.class);
                    // Only suc equal to 1 triggers the reload and a toast with the server's
                    // message; any other result changes nothing on screen.
                    if (bean.getSuc() == 1) {
                        // Reloads from the first page, so the list is rebuilt from the server
                        // rather than patched locally.
                        page.setFirstPage();
                        loadData();
                        ToastUtils.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        });
        jt_cancel.setOnClickListener(view -> {
            // Flips edit mode locally and then broadcasts it. This fragment is registered too, so
            // onEventMessageThread receives the same value and repeats the adapter and visibility
            // updates, while the activity updates its label.
            isEdit = !isEdit;
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        });
    }

    final void loadData() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> param = new HashMap<>();
            // The member id and page values are read when the chain is subscribed.
            param.put("memberId", user.getUserId());
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) param -> {
            return BaseModel.instance().findSelfMassageListByMemberId(param);
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>(swipe_refresh_layout, user_message_list, layout_no_data, mContentList, page) {
            @Override
            public void onNext(String s) {
                // On the first page, clearing happens before parsing, whether or not the response
                // succeeds.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                UserMessageBean entity = new Gson().fromJson(s, UserMessageBean.class);
                if (entity.getSuc() == 1 && entity.getData() != null) {
                    List<UserMessageBean.DataBean.ArrJsonBean> list = entity.getData().getArrJson();
                    // A first page with items replaces mContentList, and an empty first page adds
                    // nothing. Later pages append, and an empty later page marks the end of
                    // paging.
                    if (page.isFirstPage()) {
                        // Re-enables load-more that an earlier empty page may have ended.
                        swipe_refresh_layout.setNoMoreData(false);
                        if (list != null && list.size() != 0) {
                            mContentList.clear();
                            mContentList.addAll(list);
                        }
                    } else {
                        if (list != null && list.size() != 0) {
                            mContentList.addAll(list);
                        } else {
                            swipe_refresh_layout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Retry from the empty view restarts at page number 0.
                page.setPageNo(0);
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void itemDelete(int position) {
        // The value the adapter passes is sent unchanged to deleteSelfMassageByMassageId.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(position);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer integer) throws Exception {
                return BaseModel.instance().deleteSelfMassageByMassageId(integer);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                DeleteItemBean bean = new Gson().fromJson(s, DeleteItemBean.class);
                if (bean.getSuc() == 1) {
                    // On success the whole list is reloaded from the first page instead of a row
                    // being removed locally.
                    page.setFirstPage();
                    loadData();
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent messageTabEvent) {
        isEdit = messageTabEvent.isEdit();
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
        include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the guarded register in initEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
