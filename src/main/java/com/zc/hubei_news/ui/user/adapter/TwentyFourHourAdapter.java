/*
 * Binds TwentyFourHourHotBean content entries into item_twenty_four_hour_hot rows that show
 * creation time and title. onCreateViewHolder inflates each row and caches its views in a
 * ViewHolder, and onBindViewHolder fills the time and title from the list at that position.
 * Tapping a row builds a new Content from the item's title, ids and types and opens it through
 * OpenHandler.openContent, but only when the content type is not 0. The adapter keeps the list
 * reference it was given, and getItemCount reports 0 for a null list.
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
import com.zc.hubei_news.bean.TwentyFourHourHotBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class TwentyFourHourAdapter extends RecyclerView.Adapter<TwentyFourHourAdapter.ViewHolder> {

    private Context context;
    private List<TwentyFourHourHotBean.DataBean.ContentListBean> contents;
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;
    private Content content = new Content();

    public TwentyFourHourAdapter(Context context, List<TwentyFourHourHotBean.DataBean.ContentListBean> contents) {
        this.context = context;
        // The list is stored as given, so the caller must notify the adapter after changing it.
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_twenty_four_hour_hot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_time.setText(contents.get(position).getContentCreationTime());
        String title = contents.get(position).getTitle();
        String subtitle = contents.get(position).getSubtitle();
        // Adding an empty string makes a null title display as the text "null".
        holder.tv_title.setText(title + "");
        final TwentyFourHourHotBean.DataBean.ContentListBean listBean = contents.get(position);
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());
        // A new listener is attached on each bind, so a recycled row opens the item it is
        // currently bound to.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBean == null) {
                    return;
                }
                // The item is looked up again when clicked, using the position captured at bind
                // time.
                TwentyFourHourHotBean.DataBean.ContentListBean content = contents.get(position);
                Content con = new Content();
                // The title is copied into the Content along with the ids, so OpenHandler receives
                // it.
                con.setTitle(content.getTitle());
                con.setContentId(content.getContentId());
                con.setContentType(content.getContentType());
                con.setSpecialType(content.getSpecialType());
                con.setType(content.getContentType());
                con.setId(content.getId());
                // Content type 0 makes the tap a no-op; any other type opens the content.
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
        // Treats a null list as empty rather than failing.
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_title;
        private LinearLayout ll_parent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
