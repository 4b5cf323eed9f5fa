/*
 * Fills one list row for a Content with its title, publish day, large image, tag and comment
 * count. The constructor injects the annotated views from the row layout through xUtils, and
 * setData then writes into them.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialImageViewHolder2 extends RecyclerView.ViewHolder {




    public SpecialImageViewHolder2(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    @ViewInject(R.id.iv_photo) private RatioImageView image;
    @ViewInject(R.id.tv_day) private TextView tv_item_time;
    @ViewInject(R.id.tv_title) private TextView  tv_item_title;
    @ViewInject(R.id.tv_tag) private TextView tagTV;
    @ViewInject(R.id.tv_count_comment) private TextView commentAcountTV;


    public void setData(Content info, String search, Context context) {
        tv_item_title.setText(info.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tv_item_title);

        //评论数显示
        if(info.getCommentCount()==0){
            // Zero comments shows the bare label, a positive count is put before it (12 gives
            // "12评论"), and a negative count leaves the text as it was.
            commentAcountTV.setText("评论");
        }else if (info.getCommentCount() > 0){
            commentAcountTV.setText(info.getCommentCount() + "评论");
        }

        tv_item_time.setText(Utils.cutDate(info.getPublishTime()));
        GlideUtils.loaderImage(context, info.getImgUrlBig(), image);

        // Runs after the text set above, so anything it writes to commentAcountTV overrides that
        // text.
        ViewUtils.commentAcountShow(info.getCommentCount(), commentAcountTV);
        ViewUtils.showTAG(info, tagTV);
    }
}
