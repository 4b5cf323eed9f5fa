/*
 * Binds a text-only Content row: the tag name passed through GrayUitls, the title with read state,
 * the source, the time, an optional comment count, a tag, and an audio play button. The audio
 * button also receives the caller's CompositeDisposable.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 无图新闻条目：标题、来源、时间、评论数（按栏目样式显示）、标签
 */
public class NoPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;
    @ViewInject(R.id.tv_day)
    private TextView dayTV;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.tv_audio_play)
    private View audioPlayIV;
    @ViewInject(R.id.tv_tagname)
    private TextView tvTagName;

    /**
     * Kept across binds. When styleBean is null, the value from this holder's previous bind stays;
     * it is false if there was none.
     */
    private boolean commentNumHide;

    public NoPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable disposable, Content content, Context context, ColumnTheme.ModInfoStyleBean styleBean) {
        if (styleBean != null) {
            commentNumHide = styleBean.getModInfoListStyle().isCommentNumHide();
        }
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, dayTV);
        // 与其他样式一致：广告不显示评论数
        if (content.getContentType() != 8 && commentNumHide) {
            // The count shows only when commentNumHide is true and the content type is not 8. For
            // example, type 8 with the flag true still hides it.
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(content, tagTV);
        ViewUtils.showAudioBtn(disposable, context, content, audioPlayIV);
    }
}
