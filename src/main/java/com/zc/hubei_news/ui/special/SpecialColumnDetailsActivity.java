/*
 * Shows the content list of one column within a special. getData packs the column id and the
 * current page into a request and parses the response into a title, an optional header image, a
 * Special used for sharing, and a list of contents. page is shared by the refresh and load-more
 * handlers and the response handler: refresh goes back to the first page and load-more moves to
 * the next. A first page replaces the list unless it came back empty; a later page appends, or
 * marks that there is no more data when empty. mContentList backs the NewsListAdapter, which
 * HeaderAndFooterWrapper wraps so an image header can be added.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.viewholder.SpecialDetialTopViewHolder;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题栏目详情
 */
public class SpecialColumnDetailsActivity extends BaseActivityByDust {

    /**
     * Intent key for the column id, which getData sends as "contentId".
     */
    public static final String EXTRA_ID = "ID";


    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;


    private NewsListAdapter adapter;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @ViewInject(R.id.huodong_share)
    ImageView imag_share;
    /**
     * Loads the header image into headerView each time a response has a big image URL.
     */
    private SpecialDetialTopViewHolder holder;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private View headerView;

    private int columnId;
    /**
     * Paging state read by getData when it builds the request, and by onNext to choose between
     * replacing and appending.
     */
    private Page page = new Page();

    /**
     * Set by the swipe refresh listener and cleared in onError; while true, the
     * LoadMoreRecyclerView listener does not request another page.
     */
    boolean isRefresh = false;

    /**
     * Replaced on every parsed response; the share click returns until it is set.
     */
    private Special special;


    @Override
    protected int getLayout() {
        return R.layout.activity_special_column_details;
    }

    @Override
    protected void initEventAndData() {
        // initView must run before getData, because the response handler uses the adapter, the
        // header wrapper and the holder it creates.
        imag_share.setVisibility(View.VISIBLE);
        initView();
        columnId = getIntent().getIntExtra(EXTRA_ID, 0);
        getData();

    }

    @Event(R.id.huodong_share)
    private void onClickBottomShare(View view) {
        if (special == null) {
            return;
        }
        Content content = new Content();

        int id = special.getId();
        String title = special.getTitle();
        int type = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        content.setId(id);
        content.setTitle(title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(type);
        OpenHandler.openShareDialog(this, content, 0);

    }


    /**
     * Tapping the header area closes the screen.
     */
    @Event(R.id.user_header)
    private void onClickUser(View view) {
        finish();
    }


    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isRefresh) {
                page.nextPage();
                getData();
            }

        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            isRefresh = true;
            page.setFirstPage();
            getData();

        }
    };


    /**
     * The adapter gets mContentList before its declaration further down; field initializers run
     * before initEventAndData, so the list is not null here.
     */
    private void initView() {
        page.setPageNo(0);
        adapter = new NewsListAdapter(context, mContentList, getComPositeDisposable());

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
             Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));


        // Inflated here but added to the wrapper only when a response has a big image URL.
        headerView = LayoutInflater.from(context).inflate(R.layout.specia_top_image, null);


        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);

        mRecyclerView.setAdapter(headerAndFooterWrapper);

        holder = new SpecialDetialTopViewHolder(headerView, context);


        // Refresh goes back to the first page and load-more moves to the next; both then fetch
        // through getData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                page.nextPage();
                getData();
            }
        });


    }


    /**
     * Fetches the current page and merges it into mContentList.
     */
    private void getData() {

        // The parameters are read inside create, so the page number is the one current when the
        // chain is subscribed.
        getComPositeDisposable().add(Observable.create(e -> {
            Map<String, Object> bodyParam = new HashMap<>();
            bodyParam.put("contentId", columnId);
            bodyParam.put("pageNo", page.getPageNo());
            bodyParam.put("pageSize", page.getPageSize());
            e.onNext(bodyParam);
            e.onComplete();
        })
                .flatMap(param -> BaseModel.instance().getSpecialContentsForColumn((Map<String, Object>) param))
                //处理结果
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String pStr) {
                        super.onNext(pStr);
                        try {


                            JSONObject obj = JsonParser.filterData(pStr);
                            obj.getString("imgUrl");
                            String title = obj.getString("specialTitle");
                            userHeaderText.setText(title);
                            // An empty value leaves the header as it is. A non-empty one adds the
                            // header once (the count check stops duplicates on later pages) and
                            // loads the new image.
                            String bigImageIcon = obj.getString("bigResouceUrl");
                            obj.getString("introduction");

                            special = JsonParser.getSpecialContentById(pStr);


                            List<Content> contents = JsonParser.parseCompositeByDust(obj.getJSONArray("contents"), columnId);


                            if (!TextUtils.isEmpty(bigImageIcon)) {
                                if (headerAndFooterWrapper.getHeadersCount() <= 0) {
                                    headerAndFooterWrapper.addHeaderView(headerView);
                                }
                                holder.setup(bigImageIcon);
                            }

                            // On the first page, no-more-data is reset, and the list is replaced
                            // only when contents are returned; an empty first page keeps the old
                            // rows. On later pages, an empty result ends load-more and a non-empty
                            // one is appended.
                            if (page.isFirstPage()) {
                                mRefreshLayout.setNoMoreData(false);
                                if (null == contents || contents.size() == 0) {
                                    //第一页没有数据，保留原列表
                                } else {

                                    mContentList.clear();
                                    //第一页有数据  ,列表清空 添加数据
                                    mContentList.addAll(contents);
                                }
                            } else {
                                if (null == contents || contents.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(contents);
                                }
                            }
                            // Both the inner adapter and the wrapper are notified, since the
                            // wrapper shifts positions by its header count.
                            adapter.notifyDataSetChanged();
                            headerAndFooterWrapper.notifyDataSetChanged();


                        } catch (JSONException e) {
                            // On a malformed response the exception is printed and the list stays
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmptyViewClick(View v) {
                        super.onEmptyViewClick(v);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clears the refresh flag after a failed request so the
                        // LoadMoreRecyclerView listener can request pages again.
                        isRefresh = false;
                    }
                }));


    }

    /**
     * Shared with NewsListAdapter; items added or cleared here show up after the notify calls in
     * getData.
     */
    private List<Content> mContentList = new ArrayList<>();


    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content content = mContentList.get(position);
            if (null == mContentList) return;
            int contentType = mContentList.get(position).getContentType();
            // Content type 0 is not opened; any other type is opened through OpenHandler.
            if (contentType != 0) {
                OpenHandler.openContent(context, content);
            }
        }
    };


}
