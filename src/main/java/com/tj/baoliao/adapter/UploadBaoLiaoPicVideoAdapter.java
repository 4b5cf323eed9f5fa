/*
 * Binds the selected-attachment rows of a multi-type list adapter. Each MyFile reports its
 * fileType as the item type, and that type picks one of the registered layouts and decides how
 * convert fills the row. Image and person-photo rows load the file through GlideUtils, and video
 * rows show a generated thumbnail. The placeholder types only get the delete click wiring, and
 * only when their layout has that view. Delete taps go to the single listener set through
 * setOnItemDeleteClickDelete.
 */
package com.tj.baoliao.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {
    /**
     * Receives the adapter position of the row whose delete view was tapped.
     */
    public interface OnItemDeleteClickListener {
        void onDeleteClick(int pos);
    }
    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        // The person-photo types reuse the image and add-image layouts, so they differ from those
        // rows only by their type value.
        this.addItemType(MyFile.TYPE_IMAGE, R.layout.tjbaoliao_item_selected_file_img);
        this.addItemType(MyFile.TYPE_VIDEO, R.layout.tjbaoliao_item_selected_file_video);
        this.addItemType(MyFile.TYPE_EMPTY, R.layout.tjbaoliao_add_img_item);
        this.addItemType(MyFile.TYPE_VIDEO_EMPTY, R.layout.tjbaoliao_add_video_item);
        this.addItemType(MyFile.TYPE_PERSONPHOTO,R.layout.tjbaoliao_item_selected_file_img);
        this.addItemType(MyFile.TYPE_PERSONPHOTO_EMPTY,R.layout.tjbaoliao_add_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFile item) {
        // findView returns null when the row's layout has no iv_del, so rows without that view get
        // no click handler.
        View iv_del = helper.findView(R.id.iv_del);
        if(iv_del != null) {
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemDeleteClickListener != null) {
                        // The position is looked up when the tap happens, not captured at bind
                        // time, so it stays correct after earlier rows are removed.
                        mOnItemDeleteClickListener.onDeleteClick(getItemPosition(item));
                    }
                }
            });
        }
        ImageView imageView;
        switch (helper.getItemViewType()) {
            case MyFile.TYPE_IMAGE:
                imageView  = helper.getView(R.id.image);
                // Stores this row's tvBar view on the item so other code can reach the label
                // through the file object. A recycled view is reassigned to whichever item binds
                // next.
                item.setTvBar((TextView) helper.getView(R.id.tvBar));
                GlideUtils.loadImage(imageView,item.getAbsolutePath());
                break;
            case MyFile.TYPE_VIDEO:
                imageView  = helper.getView(R.id.image);
                item.setTvBar((TextView) helper.getView(R.id.tvBar));
                // The thumbnail is decoded on the calling thread each time the row binds.
                // createVideoThumbnail gives null when the file cannot be decoded, which leaves
                // the image view empty.
                Bitmap bitmap =  ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                imageView.setImageBitmap(bitmap);
                break;
            case MyFile.TYPE_PERSONPHOTO:
                imageView  = helper.getView(R.id.image);
                item.setTvBar((TextView) helper.getView(R.id.tvBar));
                GlideUtils.loadImage(imageView,item.getAbsolutePath());
                break;

        }
    }

    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    public void setOnItemDeleteClickDelete(OnItemDeleteClickListener onItemDeleteClickDelete) {
        this.mOnItemDeleteClickListener = onItemDeleteClickDelete;
    }


}
