/*
 * Binds a vote list row from either a Vote or a news Content. setData and setContent only pull
 * title, times, image and status out of their source and hand them to bind, which fills all four
 * views. Keeping one bind method means both sources format the time range and status text the same
 * way.
 */
package com.zc.hubei_news.ui.vote.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投票列表条目（样式 131）：标题、图片、起止时间和状态文字
 */
public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_time)
    private TextView time;
    @ViewInject(R.id.vote_state)
    private TextView state;

    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Vote vote, Context context) {
        bind(context, vote.getTitle(), vote.getStartTime(), vote.getEndTime(), vote.getImage(), vote.getStatus());
    }

    /**
     * 新闻列表里的投票内容
     */
    public void setContent(Content content, Context context) {
        bind(context, content.getTitle(), content.getStartTime(), content.getEndTime(), content.getImgUrlBig(), content.getStatus());
    }

    private void bind(Context context, String titleText, String startTime, String endTime, String imageUrl, int status) {
        title.setText(titleText);
        // The range reads start, 至, end; a null time prints as null.
        time.setText(startTime + "至" + endTime);
        GlideUtils.loaderImage(context, imageUrl, image);
        //状态 1:未开始，2:进行中，3 已结束
        if (status == 1) {
            state.setText("即将开始");
        } else if (status == 2) {
            state.setText("进行中");
        } else if (status == 3) {
            state.setText("已结束");
        } else {
            state.setText("");
        }
    }
}
