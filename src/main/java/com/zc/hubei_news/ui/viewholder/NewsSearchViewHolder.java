/*
 * Binds one search-result Content into a row: the title, the publish time shortened by
 * Utils.cutDate, a type tag drawn by ViewUtils.showType, and a thumbnail. The thumbnail shows only
 * when the first image has a non-empty URL, loaded with GlideUtils; otherwise the image view is
 * hidden.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsSearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    public TextView title;
    @ViewInject(R.id.news_time)
    private TextView time;
    @ViewInject(R.id.news_image)
    public ImageView image;
    @ViewInject(R.id.tv_tag)
    public TextView tagTV;

    public NewsSearchViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context){
        title.setText(content.getTitle());
        String publishTime = content.getPublishTime();
        // The raw publish time is passed through Utils.cutDate before display, and only the
        // shortened form is shown.
        publishTime = Utils.cutDate(publishTime);
        time.setText(publishTime);
        // ViewUtils.showType receives the whole content and the tag view and decides what the tag
        // shows.
        ViewUtils.showType(content, tagTV);
        content.getType();

        // Every branch sets the image visibility explicitly, so a recycled row never keeps a
        // thumbnail from an earlier result.
        if (content.getImages() != null && content.getImages().size() > 0) {
            // With an image entry present but an empty first URL the thumbnail is hidden too; a
            // later entry is never tried.
            if(TextUtils.isEmpty(content.getImages().get(0).getImgUrl())){
                this.image.setVisibility(View.GONE);
            }else{
                this.image.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, content.getImages().get(0).getImgUrl(), image);
            }
        }else {
            this.image.setVisibility(View.GONE);
        }
    }
}
