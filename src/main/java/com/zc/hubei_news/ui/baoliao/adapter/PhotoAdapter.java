/*
 * Shows a capped grid of report or draft pictures. getItemCount returns at most maxNum cells, and
 * the cell at index maxNum - 1 is labelled with the total picture count. Each cell shows a video
 * tag for type-2 pictures and loads its URL with one of two GlideUtils loaders, chosen by the
 * draft flag. Taps go to OnItemClickListener with the cell index. The draft flag is read when a
 * cell binds, and the listener is read when a cell is tapped.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private List<PictureBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private int maxNum;
    /**
     * False selects the report loader; setDraftPhoto(true) switches to the plain
     * GlideUtils.loaderImage.
     */
    private boolean isDraftPhoto = false;

    /**
     * The list is kept by reference. maxNum limits both the cell count and which cell shows the
     * total.
     */
    public PhotoAdapter(Context context, List<PictureBean> list, int maxNum) {
        this.mList = list;
        this.mContext = context;
        this.maxNum = maxNum;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_baoliao_images, viewGroup, false);
        return new PhotoViewHolder(itemView);
    }

    public void setDraftPhoto(boolean draftPhoto) {
        isDraftPhoto = draftPhoto;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder photoViewHolder, final int i) {
        PictureBean pictureBean = mList.get(i);
        String photoUrl = pictureBean.getPicUrl();
        // Only type 2 shows the video tag, and every other type hides it so recycled cells reset.
        if (pictureBean.getType() == 2) {
            photoViewHolder.ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.ivVideoTag.setVisibility(View.GONE);
        }
        if (isDraftPhoto) {
            GlideUtils.loaderImage(mContext, photoUrl, photoViewHolder.ivPhoto);
        } else {
            GlideUtils.loaderImageWithBaoliao(mContext, photoUrl, photoViewHolder.ivPhoto);
        }
        //宽高比
        ViewUtils.setViewRatio(photoViewHolder.ivPhoto, 1.22222F);
        // With 5 pictures and maxNum 3, three cells show and the third reads "5图". With fewer
        // pictures than maxNum, no cell reaches that index and no label shows.
        if (i == maxNum - 1) {
            //最后一位显示图片总数
            photoViewHolder.tVNum.setText(mList.size() + "图");
            photoViewHolder.tVNum.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.tVNum.setVisibility(View.GONE);
        }
        //item 事件
        photoViewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count: 5 pictures with maxNum 3 give 3 cells, and 2 pictures give 2.
        return mList.size() > maxNum ? maxNum : mList.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivVideoTag;
        private TextView tVNum;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tVNum = itemView.findViewById(R.id.tv_imags_num);
            ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
        }
    }

    //接口 item点击条目
    interface OnItemClickListener {
        /**
         * Receives the tapped image view and the cell index captured when that cell was bound.
         */
        void onClick(View view, int i);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
