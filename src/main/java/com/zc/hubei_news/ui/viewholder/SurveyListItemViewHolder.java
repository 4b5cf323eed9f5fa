/*
 * Binds a survey list row from a Content: the title at standard font size, the start and end time
 * joined by 至, the big image, and a state icon chosen by status.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 调查列表条目：标题、图片、起止时间、状态
 */
public class SurveyListItemViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.survey_title)
    private TextView title;
    @ViewInject(R.id.survey_image)
    private ImageView image;
    @ViewInject(R.id.survey_time)
    private TextView time;
    @ViewInject(R.id.survey_state_icon)
    private ImageView icon;

    public SurveyListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Context context, Content content) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        // Both times are concatenated as they are, so a missing one shows up as the text null.
        time.setText(content.getStartTime() + "至" + content.getEndTime());
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        //状态 1:未开始，2:进行中，3 已结束
        if (content.getStatus() == 1) {
            icon.setImageResource(R.mipmap.willstart);
        } else if (content.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 3) {
            icon.setImageResource(R.mipmap.over);
        }
    }
}
