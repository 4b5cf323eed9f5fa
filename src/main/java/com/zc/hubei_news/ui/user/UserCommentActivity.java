/*
 * Lists the logged-in member's own comments, page by page, with pull-to-refresh and load-more.
 * Both gestures move the shared Page cursor and then call loadData. Each response is parsed into
 * rows of comment, content title and created time. These rows are added to a list that the adapter
 * reads directly, and the no-data view and the end-of-list footer are kept in step with that list.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserTextListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的评论：本人发表的评论，分页
 */
public class UserCommentActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    /**
     * The list is shared with UserTextListAdapter by reference. Each row is {comment,
     * contentTitle, createdTime} in that order, and it is changed only in onNext, followed by
     * notifyDataSetChanged.
     */
    private final List<String[]> rows = new ArrayList<>();
    private final Page page = new Page();
    private UserTextListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_simple_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的评论");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserTextListAdapter(this, rows);
        mRecyclerView.setAdapter(adapter);
        // Refresh goes back to the first page, so the next response replaces the rows instead of
        // adding to them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page.setFirstPage();
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is moved forward before the request, so the parameters built at subscribe
            // time carry the next page number.
            page.nextPage();
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // The parameters are built inside create, so the page number and size are read when the
        // request actually starts, after the listener has moved the page.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", User.getInstance().getUserId());
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listSelfReleasedComments(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, rows, page) {
                    @Override
                    public void onNext(String s) {
                        List<String[]> list = new ArrayList<>();
                        try {
                            // Any parse error leaves list empty, which is handled below the same
                            // way as a page with no results.
                            JSONArray array = new JSONObject(s).getJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject c = array.getJSONObject(i);
                                list.add(new String[]{c.optString("comment"), c.optString("contentTitle"),
                                        c.optString("createdTime")});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A first-page response replaces all rows. A later page adds to them, so
                        // refreshing twice does not show rows twice.
                        if (page.isFirstPage()) rows.clear();
                        rows.addAll(list);
                        // An empty later page disables load-more. An empty first page instead
                        // shows the no-data view through the next line.
                        if (!page.isFirstPage() && list.isEmpty()) mRefreshLayout.finishLoadMoreWithNoMoreData();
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
