/*
 * Binds one media-account news row: avatar, account name, publish time, title, an optional
 * thumbnail and an audio button. The constructor fills the fields through xUtils injection. Two
 * bind paths fill the same views from different beans: setContentBean reads a ContentBean and its
 * channel JSON, and setContent reads a Content. Each call sets every view it touches, so a
 * recycled holder can be rebound without leftovers from the last row.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;
import com.zc.hubei_news.view.SquareView;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentListViewHolder extends RecyclerView.ViewHolder {

    public static final String TAG = MediaContentListViewHolder.class.getSimpleName();
    @ViewInject(R.id.iv_media_avater)
    CircleImageView mediaAvateIV;
    @ViewInject(R.id.tv_media_name)
    TextView mediaNameTV;
    @ViewInject(R.id.tv_media_time)
    TextView mediaTimeTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.img_layout)
    SquareView imgLayout;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    private Context mContext;

    public MediaContentListViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        // Injection must run before either bind method, because every @ViewInject field stays null
        // until it is filled from itemView.
        x.view().inject(this, itemView);
    }

    /**
     * The mContext parameter shadows the field, so image loads and the audio request use the
     * context passed here. Concatenating with an empty string prints a null name, time or title as
     * the text null instead of throwing.
     */
    public void setContentBean(CompositeDisposable mDisposable, ContentBean content, Context mContext) {

        ContentBean.ChannelJsonBean channelJsonBean = content.getChannelJson();
        GlideUtils.loaderGlideCircleImageIC(mContext, channelJsonBean.getLconImagePath(), mediaAvateIV);
        String mediaName = channelJsonBean.getName();
        mediaNameTV.setText("" + mediaName);
        String publishTime = content.getPublishTimeStr();
        mediaTimeTV.setText("" + publishTime);
        String title = content.getTitle();
        titleTV.setText("" + title);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        String imgUrl = content.getSmallPicUrl();
        // The image container collapses when the small picture URL is empty, and the Glide load
        // below still runs in both cases.
        imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, imgUrl, photoIV);
        // content type 5 is audio
        if (content.getContentType() == 5) {
            audioPlayIV.setVisibility(View.VISIBLE);
            // A view holds one click listener, so rebinding replaces the previous row's listener.
            // The id check skips the audio request for ids of zero or less.
            audioPlayIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = content.getId();
                    if (id > 0) {
                        AudioPlayerHelper.getAudioInform(mDisposable, mContext, id, true);
                    }
                }
            });
        } else {
            audioPlayIV.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout, filled from a Content. The audio button is handed to ViewUtils.showAudioBtn
     * instead of the inline type check, and no font scaling is applied to the title.
     */
    public void setContent(CompositeDisposable disposable, Content content, Context mContext) {

        GlideUtils.loaderGlideCircleImageIC(mContext, content.getMediaHeadUrl(), mediaAvateIV);
        String mediaName = content.getMediaName();
        mediaNameTV.setText("" + mediaName);
        String publishTime = content.getPublishTime();
        mediaTimeTV.setText("" + publishTime);
        String title = content.getTitle();
        titleTV.setText("" + title);
        ViewUtils.listAreadyRed(content, titleTV);
        String imgUrl = content.getImgUrl(0);
        GlideUtils.loaderGifORImage(mContext, imgUrl, photoIV);
        imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        ViewUtils.showAudioBtn(disposable, mContext, content, audioPlayIV);
    }
}
