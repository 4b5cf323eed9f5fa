/*
 * Shows locally saved report drafts in a RecyclerView. Each row shows the draft text, the
 * signed-in user's name and avatar, the saved time and a thumbnail grid built from the draft's
 * pipe-separated picture string. Tapping a row hands the bind-time position and draft to the
 * registered OnItemClickListener. Tapping a thumbnail opens the image viewer over all of that
 * draft's pictures. The like count, type label and like icon are always hidden, and the address
 * row is hidden for every non-null draft.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaoLiaoDraftBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.ItemDivider;

import java.util.ArrayList;
import java.util.List;

/** 草稿箱 */
public class BaoLiaoDraftListAdapter extends RecyclerView.Adapter<BaoLiaoDraftListAdapter.DraftViewHolder> {

    /**
     * This empty list is replaced in the constructor. A null argument becomes a fresh empty list,
     * so this field is not null after construction.
     */
    private List<BaoLiaoDraftBean> mContentList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public BaoLiaoDraftListAdapter(List<BaoLiaoDraftBean> contentList) {
        // The caller's list is stored as-is rather than copied, so the adapter and the caller
        // share one list.
        this.mContentList = contentList == null ? new ArrayList<>() : contentList;
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row inflates against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params without being added to the parent here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, viewGroup, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, final int position) {
        final BaoLiaoDraftBean draftBean = mContentList.get(position);

        // The anonymous listener captures this bind's position and bean, and a click reports
        // exactly those values.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, draftBean);
                }
            }
        });

        // These three views are hidden before the null check, so they stay hidden even when the
        // draft at this position is null.
        holder.tvLikeNum.setVisibility(View.GONE);
        holder.typeView.setVisibility(View.GONE);
        holder.ivLike.setVisibility(View.GONE);
        if (draftBean != null) {
            holder.title.setText(draftBean.getContent());
            // The name and the avatar come from the current User singleton, not from the draft, so
            // every row shows the same author.
            String userName = User.getInstance().getUsername();
            holder.Uname.setText(userName);
            // The draft time is formatted as year-month-day with hours, minutes and seconds. When
            // StringUtil reports the result empty, an empty string is shown instead.
            String time = DateTimeUtils.convertTimes2Date(draftBean.getTime(), "yyyy-MM-dd HH:mm:ss");
            holder.time.setText(StringUtil.isEmpty(time) ? "" : time);
            String picUrls = draftBean.getPicUrls();
            List<PictureBean> list = new ArrayList<>();
            if (!TextUtils.isEmpty(picUrls)) {
                // The pipe is escaped because split takes a regular expression. For example,
                // "a.jpg|b.jpg" yields two PictureBeans, one per path, in their original order.
                String[] split = picUrls.split("\\|");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        PictureBean pictureBean = new PictureBean();
                        pictureBean.setPicUrl(split[i]);
                        list.add(pictureBean);
                    }
                }
            }
            // The thumbnail grid is hidden when the draft has no picture paths, so a recycled row
            // does not keep an old grid.
            holder.mRecyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            ArrayList<String> imagList = getImagList(list);
            // A new three-column layout manager is set on each bind, matching the three-cell cap
            // passed to PhotoAdapter below.
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
            // 复用的条目已带分割线时不再重复添加
            if (holder.mRecyclerView.getItemDecorationCount() == 0) {
                holder.mRecyclerView.addItemDecoration(new ItemDivider(holder.itemView.getContext(), R.drawable.item_divider));
            }

            // Each bind creates a fresh PhotoAdapter capped at three cells. Draft mode is on, so
            // the cells load paths through GlideUtils.loaderImage instead of the report loader.
            PhotoAdapter photoAdapter = new PhotoAdapter(holder.itemView.getContext(), list, 3);
            photoAdapter.setDraftPhoto(true);
            holder.mRecyclerView.setAdapter(photoAdapter);
            //设置点击事件
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    // imagList holds every split path, not only the three shown, so the viewer can
                    // page through all draft pictures starting at the tapped index.
                    OpenHandler.openImagesActivity(view.getContext(), imagList, pos);
                }
            });
            // The avatar is loaded as a rounded image, with 50 passed to GlideUtils along with the
            // user's photo URL.
            GlideUtils.loaderHanldeRoundImage(holder.itemView.getContext(), User.getInstance().getPhotoUrl(), holder.photo, 50);

            holder.llAddress.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mContentList == null ? 0 : mContentList.size();
    }

    /**
     * 取出图片地址列表
     */
    private ArrayList<String> getImagList(List<PictureBean> photoList) {
        // URLs are copied in list order, so index i of the result matches thumbnail cell i and the
        // position passed to the image viewer.
        ArrayList<String> imagList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            imagList.add(photoList.get(i).getPicUrl());
        }
        return imagList;
    }

    /**
     * Caches the row's child views once, when the row is created, so binding does not repeat
     * findViewById.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecyclerView;
        private LinearLayout llAddress;
        public TextView tvLikeNum;

        public LinearLayout llRoot;
        public TextView tvBaoLiaoAddress;

        public LinearLayout imgLayout;
        public ImageView photo;
        public TextView title;
        public TextView time;
        public TextView Uname;
        public RelativeLayout rlLike;
        public ImageView ivLike;
        public TextView typeView;

        public DraftViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            title = itemView.findViewById(R.id.baoliao_item_title);
            llRoot = itemView.findViewById(R.id.ll_root);
            time = itemView.findViewById(R.id.baoliao_item_time);
            Uname = itemView.findViewById(R.id.baoliao_item_username);
            photo = itemView.findViewById(R.id.baoliao_item_userphoto);
            imgLayout = itemView.findViewById(R.id.baoliao_item_image_layout);
            llAddress = itemView.findViewById(R.id.line_address);
            tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            typeView = itemView.findViewById(R.id.mybaoliao_type);
            rlLike = itemView.findViewById(R.id.rl_like);
            ivLike = itemView.findViewById(R.id.iv_like);
        }
    }

    /**
     * Each row's click handler reads this field at click time, so rows bound earlier also use a
     * listener set later.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position and the draft bean that were captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, BaoLiaoDraftBean draftBean);
    }
}
