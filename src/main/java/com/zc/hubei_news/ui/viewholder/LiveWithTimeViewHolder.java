/*
 * Binds a live item into a row with its title, start time, a rounded cover and a status badge. The
 * cover uses the first image, preferring its big URL over its normal one. When there are no
 * images, a default rounded background loads through Glide with a center crop and a round
 * transform. GrayUitls is applied to both the cover and the badge. The views come from xUtils
 * injection in the constructor.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.iv_live_image)
    public RatioImageView ivImage;
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    /**
     * xUtils injects tvTitle, tvStartTiem, ivImage and stateIV from itemView.
     */
    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context,Content content) {
        tvTitle.setText(content.getTitle());
        // The font scale is applied after the text is set, on the title only; the start time is
        // left as is.
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        tvStartTiem.setText(content.getStartTime());
        GrayUitls.setGray(ivImage);
        List<Image> images = content.getImages();
        // Only the first image is used; a null or empty list takes the default-background branch.
        if(images!=null && images.size()>0){
            Image image = images.get(0);
            String imgUrl = image.getImgUrl();
            String imgUrlBig = image.getImgUrlBig();
            // The big URL wins when it is non-empty; e.g. an empty imgUrlBig falls back to imgUrl.
            // Both paths ask for a corner radius of 2.
            if(!TextUtils.isEmpty(imgUrlBig)){
                GlideUtils.loaderRoundImage(imgUrlBig,ivImage,2);
            }else{
                GlideUtils.loaderRoundImage(imgUrl,ivImage,2);
            }
        }else {
            //设置默认图片
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.tjbase_default_round_bg))
                    .transform(new CenterCrop(), new GlideRoundTransform(context, 2)))
                    .error(R.mipmap.tjbase_default_bg))
                    .placeholder(R.mipmap.tjbase_default_bg))
                    .dontAnimate())
                    .into(ivImage);
        }

        // 1 待直播 2 直播中 3 回看
        int status = content.getStatus();
        // Any status other than 1, 2 or 3 sets no drawable, so stateIV keeps whatever icon it
        // showed from an earlier bind.
        if(status == 1){
            stateIV.setImageResource(R.drawable.live_reserve_normal);
        }else if(status == 2){
            stateIV.setImageResource(R.drawable.live_ing_normal);
        }else if(status ==3){
            stateIV.setImageResource(R.drawable.live_review_normal);
        }
        // The badge gets the same GrayUitls treatment as the cover, after its drawable is chosen.
        GrayUitls.setGray(stateIV);
    }
}
