/*
 * Binds one media news item with a single thumbnail into a recycled row. convert picks a thumbnail
 * URL, preferring the small picture and falling back to the first entry of the image list. It then
 * builds a Content with the MEDIA from-flag and the source, which ViewUtils uses for the title's
 * read state, the time, the source, the comment count and the audio button. The Content is stored
 * as the row tag; a click opens it and then calls listAreadyRed on the title. The caller's
 * CompositeDisposable is only passed on to the audio button helper.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaRecommedListNewsBinder extends QuickItemBinder<ContentBeanNews> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    public MediaRecommedListNewsBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    public void setVideoHelper(GSYVideoHelper bivideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = bivideoHelper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanNews contentBeanNews) {
        // A null bean returns before any view is touched, so the row keeps the previous item's
        // content.
        if (contentBeanNews == null) {
            return;
        }
        TextView tagTV = baseViewHolder.getView(R.id.tv_tag);
        TextView tvSource = baseViewHolder.getView(R.id.tv_source);
        TextView commandCount = baseViewHolder.getView(R.id.tv_count_comment);
        TextView tvtitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTime = baseViewHolder.getView(R.id.tv_day);
        //图片
        String smallUrl = contentBeanNews.getSmallPicUrl();
        // Fallback example: an empty small picture URL with an image list of [a, b] uses a; if the
        // list is null or empty, the URL stays empty.
        if (StringUtil.isEmpty(smallUrl)){
            List<ContentBean.ImgListBean> imgList = contentBeanNews.getImgList();
            if (imgList != null && imgList.size() > 0) {
                smallUrl = imgList.get(0).getUrl();
            }
        }
        View imagIv = baseViewHolder.getView(R.id.layout_photo);
        // The photo frame is hidden when no URL was found, though the loader is still called with
        // it.
        imagIv.setVisibility(StringUtil.isEmpty(smallUrl) ? View.GONE : View.VISIBLE);
        // This loader comes from the tjbase utilities, not the app's GlideUtils used by the other
        // binders, and takes no context.
        GlideUtils.loaderRoundImage(smallUrl, (ImageView) baseViewHolder.getView(R.id.iv_photo), 2 );

        Content base = new Content();
        base.setId(contentBeanNews.getId());
        base.setTitle(contentBeanNews.getTitle());
        base.setContentId(contentBeanNews.getContentId());
        base.setContentType(contentBeanNews.getContentType());
        base.setPublishTime(contentBeanNews.getPublishTimeStr());
        base.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        base.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
        base.setCommentCount(contentBeanNews.getCommentCount());
        base.setSource(contentBeanNews.getSource());

        tvtitle.setText(contentBeanNews.getTitle());
        ViewUtils.titleAreadyRead(base,tvtitle);

        ViewUtils.ShowTime(base,tvTime);
        // ShowSource reads the source set on the Content above, so setSource must come first.
        ViewUtils.ShowSource(base,tvSource);
        ViewUtils.ShowCommentAmount(base,commandCount );

        //音频
        View audioBtn = baseViewHolder.getView(R.id.tv_audio_play);
        ViewUtils.showAudioBtn(mDisposable, getContext(), base, audioBtn);

        ViewUtils.showStickStatus(contentBeanNews.getStickStatus(), tagTV);

        //点击item事件
        baseViewHolder.itemView.setTag(base);
        // The listener reads the tag at click time and captures this bind's base and title for the
        // listAreadyRed call.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content tag = (Content) v.getTag();
                OpenHandler.openContent(getContext(), tag);
                ViewUtils.listAreadyRed(base, tvtitle);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_single_pic;
    }
}
