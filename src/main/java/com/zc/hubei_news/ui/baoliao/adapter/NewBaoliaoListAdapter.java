/*
 * Binds published reports from the server list response into rows. Each row shows the description,
 * the member's nickname and avatar, the publish time, a three-cell thumbnail grid, an optional
 * address and a like button. The list and the CompositeDisposable are objects the caller passes
 * in, and that disposable is handed to TopHandler.easyTop when the like button is wired. Row taps
 * reach OnItemClickListener with the row view and its position. Tapping a thumbnail opens the
 * image viewer over all of the report's pictures.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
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

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder> {

    private Context mContext;
    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * This initial CompositeDisposable is replaced in the constructor by the caller's instance.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public NewBaoliaoListAdapter(Context context, List<BaoLiaoListResponse.DataBean.ListBean> list, CompositeDisposable mDisposable) {
        this.mContext = context;
        this.mDisposable = mDisposable;
        // The list is stored by reference, so the adapter shows whatever the caller's list holds.
        this.contentList = list;
    }

    public Object getItem(int position) {
        return contentList.get(position);
    }

    @NonNull
    @Override
    public BLViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, viewGroup, false);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BLViewHolder viewHolder, final int i) {
        // The click handler reports the row view and the position i captured at bind time.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, i);
                }
            }
        });
        BaoLiaoListResponse.DataBean.ListBean info = contentList.get(i);
        if (info != null) {
            viewHolder.title.setText(info.getDescription());
            String userName = info.getMemberNickname();
            viewHolder.Uname.setText(userName);
            viewHolder.time.setText(info.getPublishTime());
            // The picture list feeds both the grid and getImagList. getImagList calls size on it,
            // so a null picture list throws here.
            List<PictureBean> photoList = info.getPictureUrlList();
            final ArrayList<String> imagList = getImagList(photoList);
            // Each bind sets a new three-column layout manager and a new PhotoAdapter capped at
            // three cells. Draft mode stays off, so pictures load through
            // GlideUtils.loaderImageWithBaoliao.
            viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(mContext, photoList, 3);
            viewHolder.mRecyclerView.setAdapter(photoAdapter);
            //设置点击事件
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    // Opens the viewer with every picture URL of the report, starting at the
                    // tapped cell's index.
                    OpenHandler.openImagesActivity(mContext, imagList, pos);
                }
            });

            GlideUtils.loaderHanldeRoundImage(mContext, info.getMemberResourceUrl(), viewHolder.photo, 50);


            String address = info.getAddress();
            // The address row shows only for a non-empty address. It is hidden otherwise, so a
            // recycled row does not keep an old address.
            if (!TextUtils.isEmpty(address)) {
                viewHolder.llAddress.setVisibility(View.VISIBLE);
                viewHolder.tvBaoLiaoAddress.setText(address);
            } else {
                viewHolder.llAddress.setVisibility(View.GONE);
            }

            int topCount = info.getTopCount();
            // Counts of zero or below show as "0": for example, -1 displays 0 and 12 displays 12.
            if (topCount > 0) {
                viewHolder.tvLikeNum.setText(topCount + "");
            } else {
                viewHolder.tvLikeNum.setText("0");
            }
            // This Content exists only to build the like target. Its id and like count come from
            // this row, its content type is 16, and comments are allowed. toTop then converts it
            // for TopHandler.
            Content content = new Content();
            content.setContentType(16);
            content.setId(contentList.get(i).getId());
            content.setIsAllowComment(true);
            content.setTopCount(contentList.get(i).getTopCount());

            // TopHandler receives the shared disposable, the context, this row's like icon and
            // count view, and null as the last argument.
            TopHandler.easyTop(mDisposable, mContext, content.toTop(), viewHolder.ivLike, viewHolder.tvLikeNum, null);

        }
    }

    /**
     * 取出图片地址列表
     */
    private ArrayList<String> getImagList(List<PictureBean> photoList) {
        // URLs are copied in list order, so the index a thumbnail reports is the matching index in
        // the viewer list.
        ArrayList<String> imagList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            imagList.add(photoList.get(i).getPicUrl());
        }
        return imagList;
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    /**
     * Caches the row's child views once, when the row is created, so each bind reuses them without
     * further lookups.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {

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

        public BLViewHolder(@NonNull View itemView) {
            super(itemView);
            llAddress = itemView.findViewById(R.id.line_address);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
            imgLayout = itemView.findViewById(R.id.baoliao_item_image_layout);
            photo = itemView.findViewById(R.id.baoliao_item_userphoto);
            title = itemView.findViewById(R.id.baoliao_item_title);
            llRoot = itemView.findViewById(R.id.ll_root);
            time = itemView.findViewById(R.id.baoliao_item_time);
            Uname = itemView.findViewById(R.id.baoliao_item_username);
            rlLike = itemView.findViewById(R.id.rl_like);
            ivLike = itemView.findViewById(R.id.iv_like);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
