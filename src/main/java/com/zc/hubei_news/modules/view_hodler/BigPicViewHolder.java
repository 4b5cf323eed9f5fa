/*
 * Binds one news Content into a large-picture list row. xUtils injects every @ViewInject field
 * when the holder is built. setContent then fills tag name, title, read state, source and time
 * through ViewUtils helpers, loads the big picture with GlideUtils, decides whether the comment
 * count shows, and sets the tag and audio button. The optional style bean only controls the
 * comment-count flag.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView tv_time;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    /**
     * Persists across binds. It is written only when a style bean is passed, so a null bean keeps
     * the previous bind's value, or false on a new holder.
     */
    private boolean commentNumHide;


    public BigPicViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView, so this must run before setContent touches
        // any of them.
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable disposable, final Content content, Context mContext, ColumnTheme.ModInfoStyleBean modInfoListStyleBean) {
        if (modInfoListStyleBean != null) {
            commentNumHide= modInfoListStyleBean.getModInfoListStyle().isCommentNumHide();
        }
        tvTagName.setText(content.getTagName());

        GrayUitls.setTextColorGray(tvTagName,mContext);
        // 显示标题
        ViewUtils.ShowTitle(content, tv_item_title);
        // 标题是否已读状态
        ViewUtils.listAreadyRed(content, tv_item_title);
        // 显示来源
        ViewUtils.ShowSource(content, tv_source);
        // 显示时间
        ViewUtils.ShowTime(content, tv_time);


        String imgUrl = content.getImgUrlBig();
        // An empty or null big-image URL hides the picture but still goes through the tag and load
        // steps below.
        image.setVisibility(StringUtil.isEmpty(imgUrl)? View.GONE:View.VISIBLE);
        // The tag comparison uses != on String references. When the stored URL object differs, the
        // default background is shown first, so a recycled row does not keep showing the old
        // picture while the new one loads.
        if (image.getTag(R.id.big_image_url) != imgUrl) {
            image.setImageResource(R.mipmap.tjbase_default_bg);
        }
        // The stored URL, kept under the R.id.big_image_url key, is what the next bind of this row
        // compares against.
        image.setTag(R.id.big_image_url, imgUrl);
        GlideUtils.loaderImage(mContext, imgUrl, image);
        // Content type 8 never shows a comment count. For every other type, the count is shown and
        // filled only when commentNumHide is true, and hidden when it is false.
        if (content.getContentType() != 8) {
            if (commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.showAudioBtn(disposable,mContext, content, audioPlayIV);
    }

}
