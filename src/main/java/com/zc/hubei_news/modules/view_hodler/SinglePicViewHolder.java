/*
 * Binds one Content item into a list row that has a single picture, two alternative title views, a
 * tag name, an optional comment count, a tag label and an audio button. The constructor wires the
 * annotated fields through xUtils. After that, setContent can be called for each bind. setContent
 * first copies the column's list style into fields. It then uses those fields to choose which
 * title view shows and whether the comment count shows; the picture block's visibility depends
 * only on the image URL. Drawing the title, time, source, tag and audio button is delegated to
 * ViewUtils, and images and grey text go to GlideUtils and GrayUitls.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SinglePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_title_right)
    TextView titleTVRight;

    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.layout_photo)
    View layout_photo;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV; //评论数
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    TextView tvTagName;
    /**
     * These style fields keep their values between binds: a null styleBean leaves the settings
     * from this holder's last styled bind in force, and before any such bind the list is null and
     * commentNumHide is false.
     */
    private List<ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX> contentStyles;
    private boolean commentNumHide;
    private boolean stickLogoHide;
    private int stickLogoType;
    private int showNum;

    public SinglePicViewHolder(View itemView) {
        super(itemView);
        // xUtils fills every @ViewInject field from itemView here; tvTagName has no annotation, so
        // it is looked up by hand on the next line.
        x.view().inject(this, itemView);
        tvTagName = itemView.findViewById(R.id.tv_tagname);

    }


    /**
     * content must be non-null because its getters are called unconditionally; styleBean may be
     * null, and disposable is used only for the audio button at the end.
     */
    public void setContent(CompositeDisposable disposable, Content content, Context context, ColumnTheme.ModInfoStyleBean styleBean) {
        if (styleBean!=null){
            // getModInfoListStyle is dereferenced without a check, so any styleBean passed in must
            // carry a list style.
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = styleBean.getModInfoListStyle();
            contentStyles = modInfoListStyle.getContentStyles();
            commentNumHide = modInfoListStyle.isCommentNumHide();
            stickLogoHide = modInfoListStyle.isStickLogoHide();
            stickLogoType = modInfoListStyle.getStickLogoType();
            showNum = modInfoListStyle.getShowNum();
        }
        if (contentStyles != null && contentStyles.size() != 0) {
            boolean rightImgTextTitle = false;//是否存在左右图文的样式设置
            // Every entry is checked and the loop never breaks, so with several type-5, style-1
            // entries the last one decides; for example locations 1 then 2 end with titleTV hidden
            // and titleTVRight shown.
            for (int i = 0; i < contentStyles.size(); i++) {
                ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX stylesBeanX = contentStyles.get(i);
                if (stylesBeanX.getContentType() == 5 && stylesBeanX.getContentStyleType() == 1) {//判断是左右图文位置
                    int contentImgLocation = stylesBeanX.getContentImgLocation();
                    Log.d("左右图文：", "TYPE = " + contentImgLocation);
                    // Location 1 fills titleTV and any other value fills titleTVRight; the other
                    // title view is set GONE so only one title shows.
                    if (contentImgLocation == 1) {//左图右文
                        titleTVRight.setVisibility(View.GONE);
                        titleTV.setVisibility(View.VISIBLE);
                        ViewUtils.ShowTitle(content, titleTV);
                        ViewUtils.listAreadyRed(content, titleTV);
                    } else {//左文右图
                        titleTV.setVisibility(View.GONE);
                        titleTVRight.setVisibility(View.VISIBLE);
                        ViewUtils.ShowTitle(content, titleTVRight);
                        ViewUtils.listAreadyRed(content, titleTVRight);
                    }
                    rightImgTextTitle = true;
                }
            }
            // Both titles are filled without touching their visibility, so each keeps whatever
            // visibility the layout or an earlier bind left it with.
            if (!rightImgTextTitle) {//无视设置，两个标题同时存在
                ViewUtils.ShowTitle(content, titleTVRight);
                ViewUtils.ShowTitle(content, titleTV);
                ViewUtils.listAreadyRed(content, titleTVRight);
                ViewUtils.listAreadyRed(content, titleTV);
            }
        } else {    //无视设置，两个标题同时存在
            ViewUtils.ShowTitle(content, titleTVRight);
            ViewUtils.ShowTitle(content, titleTV);
            ViewUtils.listAreadyRed(content, titleTVRight);
            ViewUtils.listAreadyRed(content, titleTV);
        }
        String url = content.getImgUrl(0);
        String title = content.getTitle();
        String day = content.getPublishTime();
        int comment = content.getCommentCount();
        String tagName = content.getTagName();
        tvTagName.setText(tagName);

        GrayUitls.setTextColorGray(tvTagName, context);
        // An empty first image URL hides the whole photo block, but the tag update and Glide load
        // below still run.
        if (StringUtil.isEmpty(url)) {
            layout_photo.setVisibility(View.GONE);
        } else {
            layout_photo.setVisibility(View.VISIBLE);
        }
        // getTag is compared with != (by reference, not String.equals), so the default background
        // is set whenever the stored tag is not the same String object as url; this stops a
        // recycled row from showing its previous picture while the new one loads.
        if (photoIV.getTag(R.id.single_image_url) != url) {
            photoIV.setImageResource(R.mipmap.tjbase_default_bg);
        }
        photoIV.setTag(R.id.single_image_url, url);
        GlideUtils.loaderGifORImage(context, url, photoIV);

        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);

        // Content type 8 never shows a comment count; for other types the count is shown only when
        // commentNumHide is true.
        if (content.getContentType() != 8) {


            if (commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }


        } else {
            commentAcountTV.setVisibility(View.GONE);
        }

        ViewUtils.showTAG(content, tagTV);

        // The caller's CompositeDisposable is passed unchanged to showAudioBtn.
        ViewUtils.showAudioBtn(disposable, context,content, audioPlayIV);


    }

}
