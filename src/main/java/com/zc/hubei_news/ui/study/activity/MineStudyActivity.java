/*
 * Lists the current user's study items, each with a done or not-done label, and opens the tapped
 * item. Data is fetched on every resume and on pull-to-refresh. Each reply refills studyList and
 * rows together, so a row's position indexes the matching MineStudyBean. Load-more is off, so one
 * request returns the whole list.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.user.adapter.UserTextListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的学习：学习内容及完成状态，点击打开内容
 */
public class MineStudyActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    /**
     * These are parallel lists: studyList keeps the beans for clicks, and rows keeps the strings
     * the adapter shows, at the same indexes.
     */
    private final List<MineStudyBean> studyList = new ArrayList<>();
    /**
     * Each row holds three strings: the title, the status label and an empty third entry.
     */
    private final List<String[]> rows = new ArrayList<>();
    private UserTextListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_simple_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的学习");
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserTextListAdapter(this, rows);
        // Builds a Content from the bean's ids so OpenHandler can route it. type is set from
        // contentType as well as contentType itself.
        adapter.setOnItemClickListener(position -> {
            MineStudyBean bean = studyList.get(position);
            Content content = new Content();
            content.setId(bean.getId());
            content.setContentId(bean.getContentId());
            content.setContentType(bean.getContentType());
            content.setType(bean.getContentType());
            OpenHandler.openContent(this, content);
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从内容页返回后刷新完成状态
        loadData();
    }

    private void loadData() {
        // Wrapping the map in Observable.create defers reading the user id until subscription.
        // Each refresh therefore uses the id current at that moment.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", User.getInstance().getUserId());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listStudyContent(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<List<MineStudyBean>>(mRefreshLayout, mRecyclerView, layout_no_data, studyList, null) {
                    @Override
                    public void onNext(List<MineStudyBean> list) {
                        // Both lists are cleared and refilled from the same reply in the same
                        // order, which keeps indexes aligned for the click listener.
                        studyList.clear();
                        studyList.addAll(list);
                        rows.clear();
                        for (MineStudyBean bean : list) {
                            rows.add(new String[]{bean.getTitle(), bean.isFinish() ? "已学习" : "未学习", ""});
                        }
                        // The empty view is set here from the new rows: a reply of zero items
                        // shows it, and any item hides it.
                        layout_no_data.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
