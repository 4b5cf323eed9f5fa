/*
 * RecyclerView that wraps any adapter it is given in an inner WrapAdapter, which puts an optional
 * header view at list position 0 and a text footer after the data. Scrolling down until the footer
 * is visible, or tapping the footer, calls loadMore, which marks loading and invokes
 * OnLoadMoreListener. The caller must then report the result through notifyMoreFinish or
 * notifyLoadFaild, which clear the loading flag. The loading, hasMore and failure flags decide the
 * footer text. Changes to the inner adapter are forwarded with positions shifted by the header.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 带头部视图与“加载更多”尾部的列表。
 * 条目点击回调的位置是数据位置（不含头部）；列表中的位置含头部（有头部时 +1）。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Header and footer types sit at Integer.MIN_VALUE so they do not collide with the inner
     * adapter's own view types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View headerView;
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    /**
     * True from loadMore until the next notifyMoreFinish or notifyLoadFaild; while set, it blocks
     * duplicate requests.
     */
    private boolean loadingMore;
    /**
     * notifyMoreFinish sets this false after an empty or null page; loadMore then does nothing
     * until a later call reports a non-empty page.
     */
    private boolean hasMore = true;
    private boolean loadFailed;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private WrapAdapter wrapAdapter;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) trigger loading, and only when automatic loading
                // is on.
                if (dy > 0 && autoLoadMore && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    private boolean isAtEnd() {
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || wrapAdapter == null) {
            return false;
        }
        // The total counts the header and footer: a header, 10 items and a footer make 12, so
        // loading starts once position 11, the footer, is visible. Layout managers other than
        // LinearLayoutManager and its subclasses never report the end.
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || onLoadMoreListener == null
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        loadingMore = true;
        loadFailed = false;
        // The footer is switched to the loading text before the listener runs.
        wrapAdapter.updateFooter();
        onLoadMoreListener.onLoadMore();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Every adapter passed in is wrapped, so getAdapter returns the wrapper, whose positions
        // include the header and footer.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * 设置头部视图，null 去掉头部
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * false 时滑到底不自动加载，需点击尾部加载
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (wrapAdapter != null) {
            wrapAdapter.updateFooter();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 一页加载完成：list 为本次加载的数据，为空表示没有更多
     */
    public void notifyMoreFinish(List<?> list) {
        loadingMore = false;
        loadFailed = false;
        // Whether more pages exist is judged only by whether this page is non-empty.
        hasMore = list != null && !list.isEmpty();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载失败，尾部显示点击重试
     */
    public void notifyLoadFaild() {
        loadingMore = false;
        loadFailed = true;
        if (wrapAdapter != null) {
            wrapAdapter.updateFooter();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @SuppressWarnings("rawtypes")
        private final Adapter inner;

        WrapAdapter(Adapter<?> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // If the inner list was empty before this insert, its count now equals
                    // itemCount and the footer appears as well, so inserting 10 items into an
                    // empty list announces 11 rows.
                    boolean footerAdded = loadMoreEnable && itemCount > 0 && inner.getItemCount() == itemCount;
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount + (footerAdded ? 1 : 0));
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // When a removal empties the inner list, the footer goes with it right after
                    // the removed range, so one extra row is announced.
                    boolean footerRemoved = loadMoreEnable && itemCount > 0 && inner.getItemCount() == 0;
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount + (footerRemoved ? 1 : 0));
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are not translated one by one; a full refresh covers them.
                    notifyDataSetChanged();
                }
            });
        }

        int headerCount() {
            return headerView == null ? 0 : 1;
        }

        boolean hasFooter() {
            // The footer exists only when load-more is enabled and there is at least one data
            // item.
            return loadMoreEnable && inner.getItemCount() > 0;
        }

        void updateFooter() {
            if (hasFooter()) {
                // Rebinds only the footer row, the last one in the wrapped list, without
                // refreshing everything.
                notifyItemChanged(getItemCount() - 1);
            }
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (hasFooter() && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new FixedHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(0xFF999999);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FixedHolder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                return;
            }
            if (type == TYPE_FOOTER) {
                TextView footer = (TextView) holder.itemView;
                // Footer text precedence is loading, then no more data, then failure with
                // tap-to-retry, then idle with tap-to-load; the two states with no action remove
                // any click listener left from an earlier bind.
                if (loadingMore) {
                    footer.setText("正在加载...");
                    footer.setOnClickListener(null);
                } else if (!hasMore) {
                    footer.setText("没有更多了");
                    footer.setOnClickListener(null);
                } else if (loadFailed) {
                    footer.setText("加载失败，点击重试");
                    footer.setOnClickListener(v -> loadMore());
                } else {
                    footer.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
                    footer.setOnClickListener(v -> loadMore());
                }
                return;
            }
            inner.onBindViewHolder(holder, position - headerCount());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time and shifted by the header, so clicks
                    // report the current data position; the range check filters out the header,
                    // the footer and stale positions.
                    int p = holder.getAdapterPosition() - headerCount();
                    if (p >= 0 && p < inner.getItemCount()) {
                        onItemClickListener.onItemClick(v, p);
                    }
                });
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders created by the inner adapter are passed back to it for recycling.
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // Header and footer views that have no layout params get full width and wrapped
            // height.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
