/*
 * Binds one letter item from QuestionListBean.DataBean into a list row. The constructor looks up
 * the title, date, status and photo views once, and setContent fills them for each item.
 */
package com.zc.hubei_news.ui.politics.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.QuestionListBean;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * @desc: 最新信件
 */

public class LatestMessageViewHolder extends RecyclerView.ViewHolder {

    private JTextView mTvTitle;
    private JTextView mTvDay;
    private JTextView mTvState;

    private SquareView mLayoutPhoto;
    private ImageView mIvPhoto;

    public LatestMessageViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDay = itemView.findViewById(R.id.tv_day);
        mTvState = itemView.findViewById(R.id.tv_state);

        mLayoutPhoto = itemView.findViewById(R.id.layout_photo);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
    }


    /**
     * The photo container is hidden when the image URL is empty, yet the loader is still called
     * with that URL.
     */
    public void setContent(QuestionListBean.DataBean dataBean, Context context)
    {
        String url = dataBean.getImageUrl();
        if (StringUtil.isEmpty(url)) {
            mLayoutPhoto.setVisibility(View.GONE);
        } else {
            mLayoutPhoto.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderGifORImage(context, url, mIvPhoto);

        mTvTitle.setText(dataBean.getTitle());
        mTvDay.setText(dataBean.getSubmitTime());
        // Status codes 0 to 5 map to fixed labels; any other code sets no text, so a reused row
        // keeps the label from its previous item.
        int status = dataBean.getStatus();
        switch (status) {
            case 0:
                mTvState.setText("待审核");
                break;
            case 1:
                mTvState.setText("审核不通过");
                break;
            case 2:
                mTvState.setText("已审核");
                break;
            case 3:
                mTvState.setText("已评价");
                break;
            case 4:
                mTvState.setText("已办结");
                break;
            case 5:
                mTvState.setText("已回复");
                break;
        }
    }
}
