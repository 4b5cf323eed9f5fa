/*
 * Binds one special-topic section row: it sets the section title, fills a nested list that does
 * not scroll on its own with the column's contents, and shows a "more" link only on the first row.
 * Each bind builds a new nested adapter around the holder's own mContentList, which is cleared and
 * refilled from the column before the adapter is attached and notified. Tapping an item opens that
 * content, and the "more" link starts SpecialMoreListActivity with the column and the count id
 * given through setCountId.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.special.SpecialMoreListActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = SpecialSectionViewHolder.class.getSimpleName();

    @ViewInject(value = R.id.home_section_column_name)
    private TextView columnName;
    @ViewInject(value = R.id.home_section_recycler_view)
    public RecyclerView recyclerView;
    @ViewInject(R.id.tv_more)
    private JTextView tv_more;
    /**
     * Backing list for the nested adapter and for the item click lookup; each bind refills it in
     * place rather than replacing it.
     */
    List<Content> mContentList = new ArrayList<>();
    private int countId;

    public SpecialSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setColumn(final Context context, Column column, int position, ColumnTemplateStyleData styleData) {

        if (column == null) {
            return;
        }

        columnName.setText(column.getName());
        recyclerView.setPadding(12, 0, 12, 0);//设置左右各12像素的内边距
        // Vertical scrolling is turned off so the nested list does not take scroll gestures meant
        // for the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        final NewsListAdapter adapter = new NewsListAdapter(context, mContentList, new CompositeDisposable());
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Here position is the nested item index, shadowing the row position parameter; it
                // indexes mContentList, so it relies on the adapter listing items in that list's
                // order.
                Content content = mContentList.get(position);
                OpenHandler.openContent(v.getContext(), content);
            }
        });
        if (position == 0) {
            tv_more.setVisibility(View.VISIBLE);
            // The column travels in the view tag, so a click reads the column of the latest bind
            // rather than one captured when the listener was made.
            tv_more.setTag(column);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Column column = (Column) v.getTag();
                    if (column != null) {
                        Intent intent = new Intent(context, SpecialMoreListActivity.class);
                        // countId is read at click time, so setCountId may be called before or
                        // after setColumn.
                        intent.putExtra("countID", countId);
                        intent.putExtra("column", column);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // A null contents list leaves the section empty instead of keeping the previous bind's
        // items.
        mContentList.clear();
        List<Content> contents = column.getContents();
        if (contents != null) {
            mContentList.addAll(contents);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public void setCountId(int countId) {
        this.countId = countId;
    }
}
