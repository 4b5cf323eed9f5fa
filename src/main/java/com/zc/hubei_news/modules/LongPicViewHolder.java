/*
 * Binds one list row that shows a single long image: the constructor injects the image view from
 * itemView, and setContent loads the first image's long-picture URL into it with rounded corners.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {

    //图片长图
    @ViewInject(R.id.iv_photo)
    private ImageView image;

    public LongPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        String imageUrl = "";
        List<Image> images = content.getImages();
        // With no images, or a null first entry, imageUrl stays empty, and the loader is still
        // called with it.
        if(images != null && images.size() > 0){
            Image imgObj = images.get(0);
            if(imgObj != null){
                imageUrl = imgObj.getLongPicUrl();
            }
        }

        GlideUtils.loaderRoundImage(imageUrl, image, 2); //长图
    }

}
