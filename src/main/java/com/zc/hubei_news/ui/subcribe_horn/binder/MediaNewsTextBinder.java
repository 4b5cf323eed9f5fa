/*
 * Binds one text-only media news item into a recycled row. convert builds a Content from the bean,
 * including its source, with the MEDIA from-flag. It passes that Content to ViewUtils for the
 * title's read state, the source, the time, the comment count, the audio button and the pin tag.
 * The Content is also stored as the row tag; the click handler reads it from there, opens it, and
 * then calls listAreadyRed on the title.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class MediaNewsTextBinder extends QuickItemBinder<ContentBeanNewsText> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;
    /**
     * The caller owns the disposable; it is only forwarded to the audio button helper.
     */
    public MediaNewsTextBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }
    public void setVideoHelper(GSYVideoHelper bivideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = bivideoHelper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanNewsText contentBeanNewsText) {
        TextView tagTV = baseViewHolder.getView(R.id.tv_no_pic_tag);
        TextView tvSource = baseViewHolder.getView(R.id.tv_no_pic_source);
        TextView commandCount = baseViewHolder.getView(R.id.tv_no_pic_count_comment);
        TextView tvtitle = baseViewHolder.getView(R.id.tv_no_pic_title);
        TextView tvTime = baseViewHolder.getView(R.id.tv_no_pic_day);

        // With a null bean nothing is rebound, so the row keeps the previous item's views.
        if (contentBeanNewsText != null) {
            Content base = new Content();
            base.setId(contentBeanNewsText.getId());
            base.setTitle(contentBeanNewsText.getTitle());
            base.setContentId(contentBeanNewsText.getContentId());
            base.setContentType(contentBeanNewsText.getContentType());
            base.setPublishTime(contentBeanNewsText.getPublishTimeStr());
            base.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            base.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            base.setCommentCount(contentBeanNewsText.getCommentCount());
            // Setting the source on the Content is what lets ShowSource below work from the same
            // value.
            base.setSource(contentBeanNewsText.getSource());
            //标题
            tvtitle.setText(contentBeanNewsText.getTitle());
            ViewUtils.titleAreadyRead(base,tvtitle);
            String source = contentBeanNewsText.getSource();
            tvSource.setText(source);
            tvSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            // ShowSource runs after the direct text and visibility assignment, so whatever it sets
            // on the source view wins.
            ViewUtils.ShowSource(base,tvSource);

            //时间
            ViewUtils.ShowTime(base,tvTime);
            //评论
            ViewUtils.ShowCommentAmount(base,commandCount);

            // listAreadyRed is applied to the title here on bind and again in the click handler
            // after opening, so the title view is updated straight after a tap without a rebind.
            ViewUtils.listAreadyRed(base, tvtitle);

            View audioBtn = baseViewHolder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), base, audioBtn);
            ViewUtils.showStickStatus(contentBeanNewsText.getStickStatus(), tagTV);

            //点击item事件
            baseViewHolder.itemView.setTag(base);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag and the captured base are the same object for this bind, and the tag
                    // is set before the listener, so a click always finds it.
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    ViewUtils.listAreadyRed(base, tvtitle);

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_no_pic;
    }
}
