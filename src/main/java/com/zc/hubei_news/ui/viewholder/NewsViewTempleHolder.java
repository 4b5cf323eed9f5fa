/*
 * Binds the general news row template from either a Content or a Vote. The constructor injects the
 * five annotated views. setData reads the Context stored by setContext, so setContext must be
 * called first, while setVoteData takes and stores its own Context. Both paths hide the picture
 * when there is no image URL and scale the title to the standard font size.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通用新闻条目模板：标题、右侧图片、来源/时间、标签、评论数
 */
public class NewsViewTempleHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.iv_photo)
    private ImageView photoIV;
    @ViewInject(R.id.tv_day)
    private TextView dayTV;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentTV;

    /**
     * Context passed to GlideUtils in setData; it stays null until setContext or setVoteData sets
     * it.
     */
    private Context context;

    public NewsViewTempleHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        // Only the first image URL is used; an empty one hides the view but is still passed to the
        // loader below.
        String url = content.getImgUrl(0);
        // 无图时隐藏图片
        photoIV.setVisibility(StringUtil.isEmpty(url) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, url, photoIV);
        ViewUtils.ShowSourceOrTime(content, dayTV);
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.commentAcountShow(content.getCommentCount(), commentTV);
    }

    /**
     * 投票列表用此模板：标题、图片、起止时间
     */
    public void setVoteData(Context context, Vote vote) {
        this.context = context;
        titleTV.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        photoIV.setVisibility(StringUtil.isEmpty(vote.getImage()) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderImage(context, vote.getImage(), photoIV);
        dayTV.setText(vote.getStartTime() + "至" + vote.getEndTime());
        // Votes carry no tag or comment count, so both views are hidden for this row.
        tagTV.setVisibility(View.GONE);
        commentTV.setVisibility(View.GONE);
    }
}
