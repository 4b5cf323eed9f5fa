/*
 * Binds one Content item to a list row that shows a 2:3 cover image, title, time, comment count,
 * like controls and a share button. The constructor looks up every view once. The adapter calls
 * setContent on each bind, and it sets visibility and click listeners again every time, so a
 * recycled row never keeps the last item's state. The CompositeDisposable comes from the caller
 * and is shared with TopHandler for the like requests.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class TwoToThreeVideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Owned by the caller. Each bind hands it to TopHandler.easyTop, so clearing it there also
     * ends this row's pending like work.
     */
    private final CompositeDisposable disposable;
    private JImageView tvShare;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private ImageView photoIV;
    private JTextView titleTV;
    private JTextView tagTV, commentAcountTV;
    private final JTextView mTvDay;
    private ImageView ivPl;
    private View layoutPhoto;

    public TwoToThreeVideoViewHolder(View itemView, CompositeDisposable disposable) {
        super(itemView);
        this.disposable = disposable;
        layoutPhoto = itemView.findViewById(R.id.layout_photo);
        photoIV = itemView.findViewById(R.id.iv_photo);
        titleTV = itemView.findViewById(R.id.tv_title);
        mTvDay = itemView.findViewById(R.id.tv_day);
        tagTV = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        commentAcountTV = itemView.findViewById(R.id.tv_comment);

        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
    }

    public void setContent(Content content, Context mContext) {


        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // Stays empty when there is no play info, which hides the whole cover layout below.
        String coverImg = "";
        if (playInfoBean != null) {
            coverImg = playInfoBean.getCoverUrl();
        }
        layoutPhoto.setVisibility(StringUtil.isEmpty(coverImg) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverImg, photoIV);

        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, mTvDay);

        layoutPhoto.setVisibility(StringUtil.isEmpty(coverImg) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverImg, photoIV);
        // The width is nine twenty-fifths of the screen minus 30dp, using integer math. For
        // example, a 1080px screen at density 3 gives (1080 - 90) * 9 / 25 = 356, and height = 356
        // * 3 / 2 = 534.
        int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30)) * 9 / 25;

        int height = width * 3 / 2;
        // This assumes the parent of layoutPhoto is a LinearLayout.
        LinearLayout.LayoutParams item_photo_iv = new LinearLayout.LayoutParams(width, height);
        layoutPhoto.setLayoutParams(item_photo_iv);

        // This sets the comment count's visibility from the content type, but the allowComment
        // check further down runs later and decides its final state.
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        };

        // Only a likesSupport of exactly 1 shows the like icon and count. Any other value hides
        // both.
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // The shared disposable lets the caller cancel the like request. The last argument is
        // passed as null.
        TopHandler.easyTop(disposable, mContext, content.toTop(), videoItemSb, tvZan, null);

        // The title, the count and the comment icon share one listener, and each opens the content
        // itself.
        titleTV.setOnClickListener(clickListener);
        commentAcountTV.setOnClickListener(clickListener);
        ivPl.setOnClickListener(clickListener);
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        commentAcountTV.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0 is passed to the share dialog as is.
                OpenHandler.openShareDialog(mContext, content, 0);


            }
        });

    }


}
