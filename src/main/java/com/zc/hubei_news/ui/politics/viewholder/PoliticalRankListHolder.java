/*
 * Binds one department row of a ranking list: the name, a 1-based rank with medal icons for the
 * top three, and a rate shown both as a progress bar and as a percentage. The rank type given at
 * construction decides which rate is shown, so one holder instance serves only one kind of
 * ranking.
 */
package com.zc.hubei_news.ui.politics.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.PoliticalRankBean;

public class PoliticalRankListHolder extends RecyclerView.ViewHolder {


    private JTextView mTvRankNum;
    private ImageView mIvRankNum;
    private JTextView mName;
    private ProgressBar mProgressBar;
    private JTextView mProgressTv;

    /**
     * 0 shows the reply rate and 1 the satisfaction rate; any other value leaves the bar and the
     * percentage text as they were.
     */
    private final int rankType;

    public PoliticalRankListHolder(View itemView,int type) {
        super(itemView);
        rankType = type;
        mTvRankNum = itemView.findViewById(R.id.tv_rank_num);
        mIvRankNum = itemView.findViewById(R.id.iv_rank_num);
        mName = itemView.findViewById(R.id.name);
        mProgressBar = itemView.findViewById(R.id.progressBar);
        mProgressTv = itemView.findViewById(R.id.progress_tv);
    }


    /**
     * positon is the zero-based adapter position used for the rank; a null item leaves the whole
     * row unchanged.
     */
    public void setData(PoliticalRankBean.DataBean dataBean, Context context,int positon){
        if(dataBean != null){
            mName.setText(dataBean.getDepartmentName());

            setNum(positon);

            switch (rankType){
                case 0:
                    mProgressBar.setProgress(dataBean.getReplyRate());
                    mProgressTv.setText(dataBean.getReplyRate()+"%");
                    break;
                case 1:
                    mProgressBar.setProgress(dataBean.getSatisfyRate());
                    mProgressTv.setText(dataBean.getSatisfyRate()+"%");
                    break;
            }
        }
    }

    private void setNum(int num){
        // Converts to a 1-based rank: position 0 shows 1 with icon_one, while position 4 shows 5
        // with the icon hidden.
        int pos = num + 1;
        if(pos == 1){
            mIvRankNum.setVisibility(View.VISIBLE);
            mIvRankNum.setImageResource(R.mipmap.icon_one);
        }else if(pos == 2){
            mIvRankNum.setVisibility(View.VISIBLE);
            mIvRankNum.setImageResource(R.mipmap.icon_two);
        }else if(pos == 3){
            mIvRankNum.setVisibility(View.VISIBLE);
            mIvRankNum.setImageResource(R.mipmap.icon_three);
        }else{
            // Hidden explicitly because a recycled row may still show a medal from an earlier
            // top-three position.
            mIvRankNum.setVisibility(View.GONE);
        }

        mTvRankNum.setText(pos+"");
    }
}
