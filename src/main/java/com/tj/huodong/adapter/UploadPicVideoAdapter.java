/*
 * Shows selected images and videos together with add buttons in one list, choosing each row's
 * layout from the MyFile item type registered in the constructor. convert loads image previews
 * through Glide for types 0 and 5, builds a video thumbnail for type 1, and hands each of these
 * items its row's tvBar view; the add-button types are not bound here. Taps on iv_del are reported
 * as child clicks.
 */
package com.tj.huodong.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.huodong.R;
import com.tj.huodong.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class UploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadPicVideoAdapter(List<MyFile> data) {
        super(data);
        // Types 0 and 5 share the selected-image layout and types -1 and 4 share the add-image
        // layout; type 1 is a selected video and type 3 the add-video row.
        addItemType(0, R.layout.tjhuodong_item_selected_file_img);
        addItemType(1, R.layout.tjhuodong_item_selected_file_video);
        addItemType(-1, R.layout.tjhuodong_add_img_item);
        addItemType(3, R.layout.tjhuodong_add_video_item);
        addItemType(5, R.layout.tjhuodong_item_selected_file_img);
        addItemType(4, R.layout.tjhuodong_add_img_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFile item) {
        addChildClickViewIds(R.id.iv_del); //绑定子控件的child类点击时间
        switch (holder.getItemViewType()) {
            case 0:
                ImageView imgPic = holder.getView(R.id.image);
                item.setTvBar(holder.getView(R.id.tvBar));
                GlideUtils.loadImage(imgPic, item.getAbsolutePath());
                break;
            case 1:
                ImageView img = holder.getView(R.id.image);
                item.setTvBar(holder.getView(R.id.tvBar));
                // The micro thumbnail is decoded from the file on the calling thread each time the
                // row is bound.
                img.setImageBitmap(ThumbnailUtils
                        .createVideoThumbnail(item.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND));
                break;
            case 5:
                ImageView imgtiPic = holder.getView(R.id.image);
                item.setTvBar(holder.getView(R.id.tvBar));
                GlideUtils.loadImage(imgtiPic, item.getAbsolutePath());
                break;
        }
    }

    public void HideAdd() {
        getData().size();

    }

    public void showAdd() {

    }

}
