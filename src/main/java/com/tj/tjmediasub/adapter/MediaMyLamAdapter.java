/*
 * Binds one message per row of a BaseQuickAdapter list. Channel name, time and text go straight
 * into text views. The reply line gets a prefix and is hidden when the reply is empty. Picture
 * URLs become freshly built thumbnails in a horizontal container, and a video cover is shown only
 * when a play URL exists. A tap on the cover goes to the listener passed to the constructor, which
 * receives the whole entry and decides how to play it.
 */
package com.tj.tjmediasub.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.List;

/**
 * 留言列表：栏目、内容、时间、回复、图片和视频
 */
public class MediaMyLamAdapter extends BaseQuickAdapter<MediaMyLamEntitytem, BaseViewHolder> {

    /**
     * May be null; the cover click checks it before calling.
     */
    private OnClickMediaPlayListener listener;

    public MediaMyLamAdapter(List<MediaMyLamEntitytem> data, OnClickMediaPlayListener listener) {
        super(R.layout.tjmediasub_item_message, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaMyLamEntitytem item) {
        holder.setText(R.id.tv_name, item.getFreChannelName());
        holder.setText(R.id.tv_time, item.getCreatedTime());
        holder.setText(R.id.tv_content, item.getLeaveWord());
        // This line and the next test the same reply text, so a null or empty reply both blanks
        // and hides the view, and a recycled row never keeps an earlier reply.
        holder.setText(R.id.tv_reply, TextUtils.isEmpty(item.getReplyContent()) ? "" : "回复：" + item.getReplyContent());
        holder.setGone(R.id.tv_reply, TextUtils.isEmpty(item.getReplyContent()));

        LinearLayout images = holder.getView(R.id.ll_images);
        // Rows are recycled, so the container is emptied before this entry's pictures are added;
        // otherwise thumbnails from an earlier entry would pile up.
        images.removeAllViews();
        List<String> urls = item.getPictureUrls();
        if (urls != null) {
            // 80dp converted to pixels. For example, density 2.0 gives 160px squares with a 16px
            // right margin (size / 10).
            int size = (int) (80 * getContext().getResources().getDisplayMetrics().density);
            for (int i = 0; i < urls.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 10;
                images.addView(imageView, lp);
                GlideUtils.loadImage(imageView, urls.get(i));
            }
        }

        ImageView video = holder.getView(R.id.iv_video);
        MediaMyLamEntitytem.StreamInfo streamInfo = item.getStreamInfo();
        // A video needs a non-empty play URL; a cover URL alone doesn't show the view.
        if (streamInfo != null && !TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
            video.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(video, streamInfo.getCoverUrl());
            video.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClickMediaPlay(item);
                }
            });
        } else {
            // Hidden explicitly so that a recycled row which showed a video earlier loses it.
            video.setVisibility(View.GONE);
        }
    }
}
