/*
 * Binds one Content item into a row with a single picture, title, date, source, a type label and a
 * status badge. No column style is involved. setContent sets the tag name, the photo block
 * visibility and the image, and hands title, time, source and label to ViewUtils. It then
 * overrides the label and the badge from the content's type and status codes. The constructor runs
 * xUtils injection, which every annotated view used by setContent depends on.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;


    @ViewInject(R.id.iv_tag)
    ImageView ivTag;
    TextView tvTagName;

    public SingleRightPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        tvTagName = itemView.findViewById(R.id.tv_tagname);
    }

    public void setContent(Content content, Context context) {
        String url = content.getImgUrl(0);
        String title = content.getTitle();
        String day = content.getPublishTime();
        int comment = content.getCommentCount();
        String tagName = content.getTagName();
        tvTagName.setText(tagName);

        GrayUitls.setTextColorGray(tvTagName, context);
        // An empty URL hides the photo block; unlike SinglePicViewHolder, no placeholder or tag
        // check comes before the Glide load.
        if (StringUtil.isEmpty(url)) {
            layout_photo.setVisibility(View.GONE);
        } else {
            layout_photo.setVisibility(View.VISIBLE);
        }

        GlideUtils.loaderGifORImage(context, url, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.showTAG(content, tagTV);

        int contentType = content.getContentType();
        int status = content.getStatus();
        // Status picks the badge: 1 not started, 2 signing up, 3 ended. Any other value, including
        // 0, hides the badge, so a recycled row drops a badge left by an earlier bind.
        if (status == 1) {//1:未开始
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_begin);
        } else if (status == 2) {//报名中
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_ing);
        } else if (status == 3) {//已结束
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_finish);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // The switch runs after showTAG, so for types 1, 3 and 10 its fixed text and VISIBLE state
        // replace whatever showTAG set; other types keep showTAG's result, since there is no
        // default branch.
        switch (contentType) {
            case 1://活动
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            case 3://投票
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 10://问卷
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;
        }

    }


}
