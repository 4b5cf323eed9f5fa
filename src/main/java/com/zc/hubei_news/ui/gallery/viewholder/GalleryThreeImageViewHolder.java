/*
 * Fills a gallery row with the title and up to three images; each slot takes the content's image
 * at its index, and the first slot falls back to the single cover.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图集条目：标题与前三张图片
 */
public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.iv_img1)
    private ImageView img1;
    @ViewInject(R.id.iv_img2)
    private ImageView img2;
    @ViewInject(R.id.iv_img3)
    private ImageView img3;

    /**
     * Fills the annotated fields from itemView through xUtils; setContent needs this to have run.
     */
    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        ImageView[] views = {img1, img2, img3};
        // Example: a content with only a cover and no indexed images shows the cover in the first
        // slot and leaves the other two invisible.
        for (int i = 0; i < views.length; i++) {
            // 只有一张封面时第一格显示封面
            String url = content.getImgUrl(i);
            if (url == null && i == 0) url = content.getImgUrl();
            // INVISIBLE rather than GONE keeps an empty slot's space, so rows with fewer images
            // keep the same three-slot layout.
            views[i].setVisibility(url == null ? View.INVISIBLE : View.VISIBLE);
            if (url != null) GlideUtils.loaderImage(context, url, views[i]);
        }
    }
}
