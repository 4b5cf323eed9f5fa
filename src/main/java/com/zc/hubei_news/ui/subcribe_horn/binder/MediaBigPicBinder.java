/*
 * Binds one big-picture media feed item into a recycled row. convert copies the bean's fields into
 * a fresh Content marked with the MEDIA from-flag. It hands that object to the shared ViewUtils
 * helpers for the title's read state, the time, the comment count, the pin tag and the audio
 * button. The same Content is stored as the row's tag, so the click handler opens whatever item
 * the row was last bound to. The CompositeDisposable comes from the constructor and is only passed
 * on to the audio button helper, so its lifetime belongs to the caller.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 大图
 */
public class MediaBigPicBinder extends QuickItemBinder<ContentBeanBigPic> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;

    /**
     * The caller keeps ownership of the disposable; this binder only forwards it to the audio
     * button helper.
     */
    public MediaBigPicBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }
    public void setVideoHelper(GSYVideoHelper bivideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = bivideoHelper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanBigPic contentBeanBigPic) {
        ImageView smallPicUrl = baseViewHolder.getView(R.id.iv_photo);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTime = baseViewHolder.getView(R.id.tv_day);
        TextView tvSource = baseViewHolder.getView(R.id.tv_source);
        TextView commandCount = baseViewHolder.getView(R.id.tv_count_comment);
        TextView tagTV = baseViewHolder.getView(R.id.tv_tag);

        // A null bean leaves every view as it was from its previous binding.
        if (contentBeanBigPic != null) {
            Content base = new Content();
            base.setId(contentBeanBigPic.getId());
            base.setTitle(contentBeanBigPic.getTitle());
            base.setContentId(contentBeanBigPic.getContentId());
            base.setContentType(contentBeanBigPic.getContentType());
            base.setPublishTime(contentBeanBigPic.getPublishTimeStr());
            base.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            base.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            base.setCommentCount(contentBeanBigPic.getCommentCount());

            tvTitle.setText(contentBeanBigPic.getTitle());
            ViewUtils.titleAreadyRead(base, tvTitle);
            ContentBean.ChannelJsonBean channelJson = contentBeanBigPic.getChannelJson();
            // When channelJson is null the source view is not touched, so it keeps the text and
            // visibility from the row's previous item.
            if (channelJson != null) {
                String sourceS = channelJson.getName();
                tvSource.setText(sourceS);
                tvSource.setVisibility(TextUtils.isEmpty(sourceS) ? View.GONE : View.VISIBLE);
            }
            ViewUtils.ShowTime(base, tvTime);
            View picLayout = baseViewHolder.getView(R.id.pic_layout);
            // The picture frame is hidden for an empty URL, but the loader is still called with
            // that URL.
            picLayout.setVisibility(TextUtils.isEmpty(contentBeanBigPic.getSmallPicUrl()) ? View.GONE : View.VISIBLE);
            GlideUtils.loaderImage(getContext(), contentBeanBigPic.getSmallPicUrl(), smallPicUrl);
            ViewUtils.ShowCommentAmount(base, commandCount);
            ViewUtils.showStickStatus(contentBeanBigPic.getStickStatus(), tagTV);
            // The click handler reads the item from the tag at click time, so it opens the Content
            // from the latest bind of this row. Unlike the other binders, it only opens the item
            // and does not call listAreadyRed on the title.
            baseViewHolder.itemView.setTag(base);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                }
            });

            View audioBtn = baseViewHolder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), base, audioBtn);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }
}
