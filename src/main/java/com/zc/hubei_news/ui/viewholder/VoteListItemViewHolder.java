/*
 * Fills a vote list row with a title, a time range, an image and a status badge, from either a
 * Vote (setData) or a Content (setContent). Both paths apply the standard font scale to the title
 * and choose the badge for status 1, 2 or 3; any other status leaves the badge image as it was.
 * The Vote path trims the times, while the Content path shows them as given.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(value = R.id.vote_title)
    private TextView title;
    @ViewInject(value = R.id.vote_image)
    private ImageView image;
    @ViewInject(value = R.id.vote_time)
    private TextView vote_time;
    @ViewInject(value = R.id.vote_state_icon)
    private ImageView icon;
    /**
     * Set only by the two-argument constructor, and null when the one-argument constructor is
     * used.
     */
    private Resources resources;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public VoteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setData(Context context, Vote content) {

        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String startTime = content.getStartTime();
        // Drops the last three characters, so "10:30:45" becomes "10:30"; both times must be
        // non-null and at least three characters long, or substring throws.
        startTime = startTime.substring(0, startTime.length() - 3);
        String endTime = content.getEndTime();
        endTime = endTime.substring(0, endTime.length() - 3);

        // Both paths join the two times with "至", which gives "start至end".
        vote_time.setText(startTime + "至" + endTime);
        GlideUtils.loaderImage(context, content.getImage(), image);
        //如果状态为1:未开始，2:进行中，3 已结束
        if (content.getStatus() == 1) {//即将开始
            icon.setImageResource(R.mipmap.willstart);
        } else if (content.getStatus() == 2) {//进行中
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 3) {//已结束
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context ,Content content) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String startTime = content.getStartTime();
        String endTime = content.getEndTime();
        vote_time.setText(startTime + "至" + endTime);
        // Uses the large image URL, while setData uses the vote's image field.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        //如果状态为1:未开始，2:进行中，3 已结束
        if (content.getStatus() == 1) {//即将开始
            icon.setImageResource(R.mipmap.willstart);
        } else if (content.getStatus() == 2) {//进行中
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 3) {//已结束
            icon.setImageResource(R.mipmap.over);
        }
    }
}
