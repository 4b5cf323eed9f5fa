/*
 * Binds HotBean.ListBean items into hot_item rows that show push time, title and subtitle.
 * onCreateViewHolder inflates each row and caches its views in a ViewHolder, and onBindViewHolder
 * fills them from the list at that position. Tapping a row copies the item's ids and types into a
 * new Content and passes it to OpenHandler.openContent, but only when the content type is not 0.
 * The adapter keeps the list reference it was given, and getItemCount treats a null list as empty.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {

    private Context context;
    private List<HotBean.ListBean> contents;
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;
    private Content content = new Content();

    public HotAdapter(Context context, List<HotBean.ListBean> contents) {
        this.context = context;
        // The list is not copied; the caller's changes show up after it notifies the adapter.
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_time.setText(contents.get(position).getContentPushTime());
        String contentPushTitle = contents.get(position).getContentPushTitle();
        String contentPushSubTitle = contents.get(position).getContentPushSubTitle();
        // Concatenating with an empty string turns a null title or subtitle into the text "null"
        // rather than passing null to setText.
        holder.tv_title.setText(contentPushTitle + "");
        holder.tv_content.setText(contentPushSubTitle + "");
        final HotBean.ListBean listBean = contents.get(position);
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBean == null) {
                    return;
                }
                // The item is read again at click time from the index captured when the row was
                // bound.
                HotBean.ListBean content = contents.get(position);
                Content con = new Content();
                con.setContentId(content.getContentId());
                con.setContentType(content.getContentType());
                con.setSpecialType(content.getSpecialType());
                // Type is filled from the content type as well, so both fields carry the same
                // value.
                con.setType(content.getContentType());
                con.setId(content.getId());
                // Items whose content type is 0 do nothing when tapped; every other type is
                // opened.
                if (content.getContentType() != 0) {
                    isIntoWeb = true;
                    isIntoInner = true;
                    OpenHandler.openContent(context, con);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_title, tv_content;
        private LinearLayout ll_parent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
