/*
 * Binds one media news item shown with three pictures into a recycled row. convert builds a
 * Content from the bean with the MEDIA from-flag and its source. It uses that Content for the
 * ViewUtils title, time, comment, audio and pin-tag display, and stores it as the row tag for the
 * click handler. The picture row is shown only when the bean has at least three pictures, and the
 * picture count label only for content type 6. After opening the item, a click also calls
 * listAreadyRed on the title.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaNewsThreePicBinder extends QuickItemBinder<ContentBeanNewsThreePic> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CompositeDisposable mDisposable;
    /**
     * The caller owns the disposable; this binder only forwards it to the audio button helper.
     */
    public MediaNewsThreePicBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }
    public void setVideoHelper(GSYVideoHelper bivideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        this.smallVideoHelper = bivideoHelper;
        this.gsySmallVideoHelperBuilder = builder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentBeanNewsThreePic contentBeanNewsThreePic) {
        ImageView imageIv = baseViewHolder.getView(R.id.image1);
        ImageView image2Iv = baseViewHolder.getView(R.id.image2);
        ImageView image3Iv = baseViewHolder.getView(R.id.image3);
        TextView tvtitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTime = baseViewHolder.getView(R.id.tv_day);
        TextView tvSource = baseViewHolder.getView(R.id.tv_source);
        TextView commandCount = baseViewHolder.getView(R.id.tv_command);
        TextView tagTV = baseViewHolder.getView(R.id.tv_tag);
        TextView tvImageLayout = baseViewHolder.getView(R.id.tv_imags_num);
        LinearLayout rlImage = baseViewHolder.getView(R.id.img_layout);
        // A null bean leaves every view as it was from the previous item bound to this row.
        if (contentBeanNewsThreePic != null) {
            Content base = new Content();
            base.setId(contentBeanNewsThreePic.getId());
            base.setTitle(contentBeanNewsThreePic.getTitle());
            base.setContentId(contentBeanNewsThreePic.getContentId());
            base.setContentType(contentBeanNewsThreePic.getContentType());
            base.setPublishTime(contentBeanNewsThreePic.getPublishTimeStr());
            base.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            base.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            base.setCommentCount(contentBeanNewsThreePic.getCommentCount());
            base.setSource(contentBeanNewsThreePic.getSource());
           //标题
            tvtitle.setText(contentBeanNewsThreePic.getTitle());
            ViewUtils.titleAreadyRead(base,tvtitle);
            //图片个数
            tvImageLayout.setText(contentBeanNewsThreePic.getPicTotal() + "图");
            // 当文章类型为图集时，显示图片数量
            int contentType = contentBeanNewsThreePic.getContentType();
            // The count text is always set, so a picTotal of 12 gives "12图". The label is visible
            // only for type 6 and is hidden otherwise, so a recycled row does not keep it.
            if (contentType == 6) {
                tvImageLayout.setVisibility(View.VISIBLE);
            } else {
                tvImageLayout.setVisibility(View.GONE);
            }
            List<ContentBean.PicListBean> picList = contentBeanNewsThreePic.getPicList();
            // Fewer than three pictures, including a null list, hides the whole picture row; with
            // more than three, only the first three are shown. For example, a list of two hides
            // the row, while a list of five shows items 0 to 2.
            if (picList != null && picList.size() >= 3) {
                rlImage.setVisibility(View.VISIBLE);
                View view1 = baseViewHolder.getView(R.id.pic_layout1);
                // Each slot is hidden on its own when its URL is empty, but the loader is still
                // called with that URL.
                view1.setVisibility(TextUtils.isEmpty(picList.get(0).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(0).getUrl(), imageIv);
                View view2 = baseViewHolder.getView(R.id.pic_layout2);
                view2.setVisibility(TextUtils.isEmpty(picList.get(1).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(1).getUrl(), image2Iv);
                View view3 = baseViewHolder.getView(R.id.pic_layout3);
                view3.setVisibility(TextUtils.isEmpty(picList.get(2).getUrl()) ? View.GONE : View.VISIBLE);
                GlideUtils.loaderGifORImage(getContext(), picList.get(2).getUrl(), image3Iv);
            } else {
                rlImage.setVisibility(View.GONE);
            }
            // The source is set directly, without ShowSource, and hidden when empty.
            String source = contentBeanNewsThreePic.getSource();
            tvSource.setText(source);
            tvSource.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            ViewUtils.ShowTime(base,tvTime);
            //评论
            ViewUtils.ShowCommentAmount(base,commandCount);
            View audioBtn = baseViewHolder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), base, audioBtn);
            ViewUtils.showStickStatus(contentBeanNewsThreePic.getStickStatus(), tagTV);

            //点击item事件
            baseViewHolder.itemView.setTag(base);
            // The click handler takes the Content from the tag and opens it. It then calls
            // listAreadyRed with the base and title captured from this bind.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content tag = (Content) v.getTag();
                    OpenHandler.openContent(getContext(), tag);
                    ViewUtils.listAreadyRed(base, tvtitle);

                }
            });
        }
    }

    /**
     * The layout must contain every view id looked up in convert, including the three picture
     * frames.
     */
    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;
    }
}
