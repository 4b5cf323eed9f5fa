/*
 * Shows the files picked for a message in a multi-type list. Each MediaMyFile's fileType selects
 * the layout registered in the constructor: 0 is a picture, 1 a video and -1 the add button.
 * Pictures load from the local path through Glide, videos get a thumbnail built from the file, and
 * the add item needs no binding.
 */
package com.tj.tjmediasub.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyFile;

import java.util.List;

/**
 * 留言选中的图片、视频和添加按钮
 */
public class MediaUploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MediaMyFile, BaseViewHolder> {

    public MediaUploadPicVideoAdapter(List<MediaMyFile> data) {
        super(data);
        // These keys must match MediaMyFile's fileType values, because its getItemType returns
        // that field.
        addItemType(0, R.layout.tjmediasub_item_file_img);
        addItemType(1, R.layout.tjmediasub_item_file_video);
        addItemType(-1, R.layout.tjmediasub_item_file_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaMyFile item) {
        if (item.getFileType() == 0) {
            ImageView imageView = holder.getView(R.id.image);
            GlideUtils.loadImage(imageView, item.getAbsolutePath());
        } else if (item.getFileType() == 1) {
            ImageView imageView = holder.getView(R.id.image);
            // Builds a small thumbnail synchronously from the local file on every bind; if the
            // file can't be decoded, the bitmap is null and the image stays empty.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
            imageView.setImageBitmap(bitmap);
        }
    }
}
