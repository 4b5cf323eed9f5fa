/*
 * Shows a paged list of questionnaires with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped item. The shared Page object tracks which page requestData asks Api for.
 * Refresh resets it and clears the adapter, load-more moves it forward, and a failed request steps
 * it back. Each response is parsed into Content items and handed to both the adapter and the
 * list's load-more state.
 */
package com.zc.hubei_news.ui.survey;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.adapter.SurveyListAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyListActivity extends BaseActivityByDust {


    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private SurveyListAdapter adapter;

    /**
     * The one page cursor shared by refresh, load-more and the error rollback.
     */
    private Page page = new Page();

    /**
     * 下拉刷新监听器
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page is reset and the adapter cleared before the request, so old rows are
            // dropped before the first page is fetched again.
            page.setFirstPage();
            adapter.clear();
            requestData();
        }


    };

    //加载到底监听器
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances before the request; onError rolls it back so a retry asks for the
            // same page.
            page.nextPage();
            requestData();
        }
    };

    //列表点击事件
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View itemView, int position) {
            // getItem may yield null, in which case the tap is ignored.
            Content content = adapter.getItem(position); //根据位置获取当前的内容对象
            if (content != null) {
                OpenHandler.openSurveyDetailActivity(context, content);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        // init must run first, because it creates the adapter the callback uses and sets the first
        // page.
        init();
        requestData();
    }

    private void init() {
        userHeaderText.setText("问卷列表");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        //设置加载到底部的监听器
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyListAdapter(context);
        recyclerView.setAdapter(adapter);
        page.setFirstPage();
    }

    @Event(2131365314)
    private void onBackClicked(View view) {
        finish();
    }

    private void requestData() {
        Api.listQuestionnaireByCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功得到结果后,转成对象
                List<Content> list = JsonParser.listQuestionnaireByCode(result);
                // The parsed list goes to the adapter and, after a redraw, the same list goes to
                // notifyMoreFinish.
                adapter.setLists(list);
                adapter.notifyDataSetChanged();
                // The callback is asynchronous, so the view is checked before use.
                if (recyclerView != null) {
                    //告诉加载到底部的列表刷新完成的数据
                    recyclerView.notifyMoreFinish(list);
                }
            }

            // An error steps the page back and offers a retry at the list's end. Cancellations
            // are ignored. onFinished still runs in every case, so the refresh spinner always stops.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
                recyclerView.notifyLoadFaild();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                //告诉下拉刷新的进度条刷新完成
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_list;
    }
}
