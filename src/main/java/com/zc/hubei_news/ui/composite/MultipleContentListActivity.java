/*
 * Shows the content titles of the column passed as the "column" extra, with pull-to-refresh and
 * load-more, and opens a content when its row is tapped. Each request reads its page number from
 * the shared Page object: refresh resets it to the first page, and load-more advances it before
 * requesting. Parsed results reach mList only through SmartRefreshHelp.showListData, and
 * ContentAdapter reads mList directly.
 */
package com.zc.hubei_news.ui.composite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 多图文文章列表：传入栏目（"column"）的内容列表，点击打开内容
 */
public class MultipleContentListActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    /**
     * Backing list for ContentAdapter. It is filled by SmartRefreshHelp.showListData, not by the
     * adapter.
     */
    private final List<Content> mList = new ArrayList<>();
    /**
     * Paging state that requestData reads when it builds each request.
     */
    private final Page page = new Page();
    private ContentAdapter adapter;
    private Column column;

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_content_list;
    }

    @Override
    protected void initEventAndData() {
        column = (Column) getIntent().getSerializableExtra("column");
        // A missing column gives an empty title and, in requestData, a column id of 0.
        titleText.setText(column == null ? "" : column.getName());
        adapter = new ContentAdapter();
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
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
        // The first load happens here rather than through the refresh listener, so page is reset
        // explicitly before it.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // Observable.create builds the parameter map only at subscription, so getPageNo reflects
        // the latest setFirstPage or nextPage. flatMap then turns that single map into the
        // getListContentByColumn request.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("column", column == null ? 0 : column.getId());
            // Fixed values sent with every page request.
            param.put("focusNo", 5);
            param.put("memberId", User.getInstance().getUserId());
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
            param.put("publishFlag", 1);
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getListContentByColumn(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The refresh state ends before the list is updated, on the first load,
                        // refresh and load-more alike.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<Content> list = JsonParser.getColumnHomePageData2(s);
                        // A null parse result is treated as an empty page, so showListData always
                        // receives a list.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list == null ? new ArrayList<>() : list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, then the view switches to its
                        // failure state.
                        super.onError(e);
                        mRefreshLayout.showDataFailed();
                    }
                }));
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    private class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated open_text_item row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_text_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder keeps no view references, so tv_title is looked up again on every bind.
            Content content = mList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(content.getTitle());
            // The click opens the Content captured when the row was bound.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(v.getContext(), content));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
