/*
 * Binds one media gallery item with up to three thumbnails into a recycled row. convert applies
 * the standard font scale to the title, sets the picture count, and loads three thumbnails from
 * ContentBeanGallery.getImgUrl. It then builds a Content with the MEDIA from-flag that drives the
 * time/source line, the read state and the comment count. The Content goes into the row tag and is
 * opened on click, after which listAreadyRed is applied to the title. This binder takes no
 * disposable and has no audio button.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper bivideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = bivideoHelper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanGallery contentBeanGallery) {
        LinearLayout imagesLayout = baseViewHolder.getView(R.id.img_layout);
        ImageView image1 = baseViewHolder.getView(R.id.image1);
        ImageView image2 = baseViewHolder.getView(R.id.image2);
        ImageView image3 = baseViewHolder.getView(R.id.image3);

        TextView title = baseViewHolder.getView(R.id.tv_title);
        TextView time = baseViewHolder.getView(R.id.tv_day);
        TextView commentCount = baseViewHolder.getView(R.id.tv_command);
        TextView tagTV = baseViewHolder.getView(R.id.tv_tag);
        TextView imageCount = baseViewHolder.getView(R.id.tv_imags_num);

        if (contentBeanGallery != null) {
            title.setText(contentBeanGallery.getTitle());
            FontScaleUtil.setFontScaleStandardSize(title);
            // The count label is set, but its visibility is never changed here, so it follows the
            // layout's own visibility.
            imageCount.setText(contentBeanGallery.getPicTotal() + "图");
            // getImgUrl returns null for a missing index, so a gallery with one picture passes
            // null for the second and third slots instead of failing.
            GlideUtils.loaderGifORImage(getContext(), contentBeanGallery.getImgUrl(0), image1);
            GlideUtils.loaderGifORImage(getContext(), contentBeanGallery.getImgUrl(1), image2);
            GlideUtils.loaderGifORImage(getContext(), contentBeanGallery.getImgUrl(2), image3);
            // Declared final and captured by the click handler together with the title view.
            final Content contentBase = new Content();
            contentBase.setTitle(contentBeanGallery.getTitle());
            contentBase.setSubtitle(contentBeanGallery.getSubtitle());
            contentBase.setId(contentBeanGallery.getId());
            contentBase.setContentId(contentBeanGallery.getContentId());
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setContentType(contentBeanGallery.getContentType());
            contentBase.setPublishTime(contentBeanGallery.getPublishTimeStr());
            contentBase.setCommentCount(contentBeanGallery.getCommentCount());
            contentBase.setSource(contentBeanGallery.getSource());
            // ShowSourceOrTime writes into the time view; no separate source view is looked up in
            // this binder.
            ViewUtils.ShowSourceOrTime(contentBase,time);
            // These helpers need the Content, so they run only after it is built.
            ViewUtils.titleAreadyRead(contentBase, title);
            ViewUtils.ShowCommentAmount(contentBase, commentCount);

            // The tag is set before the listener, so a click always reads this bind's Content.
            baseViewHolder.itemView.setTag(contentBase);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    ViewUtils.listAreadyRed(contentBase, title);
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_photoset_item5;
    }
}
