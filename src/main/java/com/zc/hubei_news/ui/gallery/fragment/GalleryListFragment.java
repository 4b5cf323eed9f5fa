/*
 * Shows one column's gallery items as a paged, pull-to-refresh list and opens an item's detail
 * when it is tapped. onViewCreated reads the column id from the arguments, sets up the adapter and
 * the refresh and load-more listeners, then calls refresh. refresh resets the shared Page to the
 * first page and calls requestData. requestData builds the query when the request is subscribed,
 * fetches the column's list through BaseModel, parses it, and hands the result, the Page and mList
 * to SmartRefreshHelp.showListData. mList is the one backing list the inner adapter reads, so
 * whatever that helper puts in it is what the RecyclerView shows.
 */
package com.zc.hubei_news.ui.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 图集栏目列表，点击打开图集详情
 */
@ContentView(R.layout.fragment_gallery_list)
public class GalleryListFragment extends BaseFragment {

    /**
     * Null until view injection has run; refresh checks it so an early call does nothing.
     */
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    /**
     * Backing list for GalleryAdapter. It is final and only changed through
     * SmartRefreshHelp.showListData, so the adapter always reads the same list object.
     */
    private final List<Content> mList = new ArrayList<>();
    /**
     * Shared paging cursor: refresh resets it, load-more advances it before a request, and a
     * failed later page rolls it back.
     */
    private final Page page = new Page();
    private GalleryAdapter adapter;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int columnId;

    /**
     * Stores the column id in the arguments bundle under columnId, so it survives fragment
     * re-creation; onViewCreated reads it back with the same key.
     */
    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        columnId = getArguments() != null ? getArguments().getInt("columnId") : 0;
        adapter = new GalleryAdapter();
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so requestData captures the next page number; onError rolls it
                // back if that page fails.
                page.nextPage();
                requestData();
            }
        });
        // Retrying from the failure view starts over from the first page.
        mRefreshLayout.setOnReTryListener(this::refresh);
        mRefreshLayout.showLoading();
        refresh();
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        // The view may not be injected yet, for example when this is called before onViewCreated,
        // so nothing is requested.
        if (mRefreshLayout == null) return;
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // Capture the page number now. onError compares it with the current page to tell whether a
        // newer refresh or load-more has moved the cursor since this request began.
        final int pageNo = page.getPageNo();
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("column", columnId);
            param.put("focusNo", 5);
            param.put("memberId", User.getInstance().getUserId());
            param.put("pageNo", pageNo);
            param.put("pageSize", page.getPageSize());
            param.put("publishFlag", 1);
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getListContentByColumn(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Stop the refresh or load-more spinner before the list is updated.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<Content> list = JsonParser.getColumnHomePageData2(s);
                        // A null parse result is passed on as an empty list, so showListData
                        // always gets a non-null list.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list == null ? new ArrayList<>() : list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cursor moved on after this request started, so only the spinner is
                        // stopped. Example: load-more asks for page 3, then a pull-to-refresh
                        // resets to page 1; the failure of page 3 must not roll page 1 back.
                        if (page.getPageNo() != pageNo) {
                            SmartRefreshHelp.finishRefresh(mRefreshLayout);
                            return;
                        }
                        // A failed first page shows the failure view, whose retry calls refresh.
                        if (page.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                            return;
                        }
                        // Step back so the next load-more asks for the same page again: page 3
                        // fails, the cursor returns to 2, and the next load-more requests 3.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    }
                }));
    }

    /**
     * Binds mList entries to three-image rows; the item count follows mList directly.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryThreeImageViewHolder> {
        @NonNull
        @Override
        public GalleryThreeImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GalleryThreeImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_three_image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GalleryThreeImageViewHolder holder, int position) {
            Content content = mList.get(position);
            holder.setContent(content, holder.itemView.getContext());
            // The lambda captures this position's Content, so a tap opens that exact item.
            holder.itemView.setOnClickListener(v -> OpenHandler.openContent(v.getContext(), content));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
