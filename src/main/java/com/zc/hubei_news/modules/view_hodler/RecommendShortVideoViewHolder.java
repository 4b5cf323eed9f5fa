/*
 * Shows a Content's short videos as a horizontal row of covers with titles. Each bind copies the
 * beans into a new ArrayList and installs a new layout manager and ShortVideoAdapter over that
 * copy. Tapping a cover opens ShortVideoDetailActivity with the whole list and the tapped index.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 推荐短视频：横向封面列表，点击进入短视频详情（从点击的那条开始）
 */
public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.recycleView)
    private RecyclerView recyclerView;

    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // A fresh copy on every bind, so the row and the detail screen share this list rather than
        // the Content's own. A null bean list yields an empty row.
        final ArrayList<ShortVideoBean> list = new ArrayList<>();
        if (content.getShortVideoBeans() != null) {
            list.addAll(content.getShortVideoBeans());
        }
        // The layout manager and adapter are replaced on every bind, so a recycled holder shows
        // only the new content's videos.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new ShortVideoAdapter(context, list));
    }

    private static class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.Holder> {
        private final Context context;
        private final ArrayList<ShortVideoBean> list;

        ShortVideoAdapter(Context context, ArrayList<ShortVideoBean> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            ShortVideoBean bean = list.get(position);
            GlideUtils.loaderImage(context, bean.getImgUrl(), holder.image);
            holder.name.setText(bean.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full list and the index captured at bind, so the detail screen
                    // opens on the tapped video.
                    ShortVideoDetailActivity.launchShortVideoDetailActivity(context, list, position, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Never null: the only construction is in setContent, with the copy made there.
            return list.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
                name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
