/*
 * Shows the images chosen for a post in a grid, plus an add tile while there are fewer than maxNum
 * images. getItemCount and getItemViewType agree on the layout: images at positions 0 to size-1,
 * and the add tile at position size only when size is below maxNum. Image tiles load the original
 * file with Glide and report delete taps; the add tile reports add taps. Taps go to the listener
 * set through setmOnItemClickListener, whose owner edits the shared list and calls
 * notifyDataSetChanged.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zc.hubei_news.R;

import java.io.File;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list instance; this adapter only reads it.
     */
    private List<LocalMedia> mselectList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private int maxNum = 1;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static int TYPE_ADD = 0;
    private static int TYPE_NORMAL = 1;

    public UploadImageAdapter(Context context, List<LocalMedia> selectList,int maxNum) {

        this.context = context;
        this.mselectList = selectList;
        this.maxNum = maxNum;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        this.context = context;

        RecyclerView.ViewHolder viewHolder;
        // TYPE_ADD gets AddViewHolder and every other type gets NormalViewHolder, which is what
        // the instanceof checks in onBindViewHolder rely on.
        if (viewType == TYPE_ADD) {



            View view = LayoutInflater.        from  (context).        inflate  (R.layout.upload_image_add_tem, null);


            viewHolder = new AddViewHolder(view);

            return viewHolder;

        } else {


            View view = LayoutInflater.from(context).inflate(R.layout.upload_image_normal_tem, null);

            viewHolder = new NormalViewHolder(view);

            return viewHolder;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // The branch depends on the holder's class, which matches the view type chosen for this
        // position.
        if (holder instanceof AddViewHolder) {
            //添加新的图片

            ((AddViewHolder) holder).Iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //adapter?? 就是说 需要让activity 实现onClick方法
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAddClick(holder.itemView, position);
                    }
                }

            });


        }
        //展示数据

        else if (holder instanceof NormalViewHolder) {

            //取出当前位置图片数据
            LocalMedia media = mselectList.get(position);

            NormalViewHolder nholder = (NormalViewHolder) holder;

            String path = media.getPath ();


            Uri uri;
            File file = new File(path);
            // The image is loaded from the original path turned into a file Uri, not from the
            // compressed path.
            uri = Uri.fromFile(file);

            String compressedPath = media.getCompressPath ();



            // centerCrop fills the tile and trims whatever overflows, whatever the image's aspect
            // ratio.
            Glide              .with  (context)             .load(uri)             .apply(RequestOptions.centerCropTransform()).into(nholder.Iv_main)             ;

            nholder.Iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //adapter?? 就是说 需要让activity 实现onClick方法
                    if (mOnItemClickListener != null) {
                        // Reports the position from bind time; the owner rebinds after each
                        // removal, so the position stays current.
                        mOnItemClickListener.onDelClick(holder.itemView, position);
                    }
                }


            });
        }

    }

    @Override
    public int getItemCount() {
        //注意获取数据源大小的时候 需要 处理一下 加号 的情况
        //当数据源的长度小于maxNum的时候
        int size = mselectList.        size  ();
        // With maxNum 3: 0 images give 1 cell (only the add tile), 2 images give 3 cells, and 3
        // images give 3 cells with no add tile.
        if (size < maxNum) {
            //需要显示加号 所以+1
            return size + 1;
        } else {
            return size;
        }


    }

    @Override
    public int getItemViewType(int position) {
        int size = mselectList.size();
        int count = getItemCount();
        if (size < maxNum) {
            // When the add tile is shown it is the last cell, where count - 1 equals size, so
            // mselectList.get is never called for it.
            if (position == count - 1) {
                return TYPE_ADD;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }


    }

    class NormalViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_main)
        ImageView Iv_main;


        @BindView(R.id.iv_del)
        ImageView Iv_del;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //加号部分

    class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_add)
        ImageView Iv_add;


        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * Receives the add tile's itemView and its position, which equals the number of images
         * chosen so far.
         */
        void onAddClick(View view, int position);

        void onClick(View view, int position);

        //interface写了几个方法就需要在回调中实现几个
        void onDelClick(View view, int position);
    }


}
