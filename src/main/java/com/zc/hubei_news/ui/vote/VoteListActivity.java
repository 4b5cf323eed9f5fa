/*
 * Shows a paged, pull-to-refresh list of votes, with the row layout chosen by a style string that
 * comes back with each page. Refresh and load-more both move the shared Page and then call
 * requestData. Its callback clears the adapter when the page is the first, stores the style,
 * appends the parsed votes and notifies the adapter. The style also decides whether a divider
 * decoration is attached, and tapping a row opens the detail screen for that vote's id.
 */
package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vote_list)
public class VoteListActivity extends BaseActivity {

    private static final String TAG = VoteListActivity.class.getSimpleName();

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared cursor for every request: onCreate and refresh reset it, load-more advances it, and
     * onSuccess checks it to decide whether to clear.
     */
    private Page page = new Page();

    private VoteListAdapter adapter;

    private ItemDivider itemDivider;//分界线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("投票");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteListAdapter();
        recyclerView.setAdapter(adapter);
        // The first page is requested at once, so the list loads without a pull.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                List<Vote> contentList = JsonParser.listBallot(data);
                // Clearing waits until the response arrives, so a refresh keeps the old rows on
                // screen until the new data replaces them.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                String templateStyle = JsonParser.getTemplateStyle(data, "style");
                // An empty style leaves any divider from an earlier page as it was.
                if (!TextUtils.isEmpty(templateStyle)) {
                    int typeTheme = StyleType.typeTheme(templateStyle);
                    if (typeTheme == 133) {
                        // 避免每次加载都重复添加分界线
                        recyclerView.removeItemDecoration(itemDivider);
                        recyclerView.addItemDecoration(itemDivider);
                    } else {
                        recyclerView.removeItemDecoration(itemDivider);
                    }
                }
                // The style is stored before notifying, so holders created for this data use the
                // matching layout.
                adapter.setStyle(templateStyle);
                adapter.addVotes(contentList);
                adapter.notifyDataSetChanged();
                if (recyclerView != null)
                    recyclerView.notifyMoreFinish(contentList);
            }
        };
        Api.listBallot(page, callback);
    }

    @Event(2131365314)
    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Looks the vote up by adapter position; when the adapter has no list yet, getItem returns
     * null and nothing opens.
     */
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Vote vote = adapter.getItem(position);
            if (vote != null) {
                OpenHandler.openVoteDetailActivity(VoteListActivity.this, vote.getId(),0);
            }
        }
    };


    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request, so onSuccess sees a page that is not the
            // first and appends instead of clearing.
            logMessage("loadMore");
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            logMessage("onRefresh");
            // Resetting to the first page makes onSuccess clear the old rows before adding the new
            // ones.
            page.setFirstPage();
            requestData();
        }
    };

    /**
     * Collects votes across pages and picks a holder type from the current style; the list is
     * created lazily on the first addVotes.
     */
    class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String TAG = VoteListAdapter.class.getSimpleName();
        private List<Vote> votes;
        private String style;

        public void addVotes(List<Vote> votes) {
            if (this.votes == null) {
                this.votes = new ArrayList<>();
            }
            // A null page of votes still creates the empty list, so getItemCount then reports 0
            // from the list itself.
            if (votes != null) {
                this.votes.addAll(votes);
            }
        }

        public void clear() {
            if (votes != null) {
                votes.clear();
            }
        }

        /**
         * All rows share one view type, so the style at creation time decides the layout: theme
         * 131 gives the show-time row, 133 the template row, and anything else the default vote
         * row. For example, a style that maps to 133 inflates base_news_item_temple.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (StyleType.typeTheme(style) == 131) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item_new, parent, false);
                return new VoteListItemViewHolderShowTime(inflate);
            } else if (StyleType.typeTheme(style) == 133) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(inflate);

            } else {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(inflate, context);
            }
        }

        public void setStyle(String style) {
            this.style = style;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder != null) {
                // Every bound holder is marked non-recyclable, which keeps the recycler from
                // reusing it for another position.
                holder.setIsRecyclable(false);
            }

            Vote vote = getItem(position);
            // Dispatch follows the holder's class, matching the three branches of
            // onCreateViewHolder, and each branch passes the vote to that holder's own binding
            // method.
            if (holder instanceof VoteListItemViewHolder) {
                ((VoteListItemViewHolder) holder).setData(context, vote);
            } else if (holder instanceof VoteListItemViewHolderShowTime) {
                ((VoteListItemViewHolderShowTime) holder).setData(vote, context);
            } else if (holder instanceof NewsViewTempleHolder) {
                ((NewsViewTempleHolder) holder).setVoteData(context, vote);
            }
        }

        /**
         * Returns null only before any votes were added; an index past the list size still throws
         * from List.get.
         */
        public Vote getItem(int pos) {
            if (votes != null) {
                return votes.get(pos);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (votes != null) {
                return votes.size();
            }
            return 0;
        }
    }

}
