/*
 * Binds one Content item into a row that shows up to three pictures under a title, along with
 * source, date, picture count, comment count, tag name, tag label and audio button. setContent
 * reads the comment setting from the column style and fills the text views through ViewUtils. It
 * then decides which picture source on the content feeds the three image views and how many of
 * them are visible: plain URL strings or Image objects. The choice depends on which lists are null
 * and which one is longer. In every case only the first three entries are loaded, each through
 * GlideUtils. The constructor injects the annotated views with xUtils before any bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.tv_title)
    private TextView title;//标题
    @ViewInject(R.id.tv_day)
    private TextView timeTV;//时间
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;//存放图片的容器
    @ViewInject(R.id.image1)
    private ImageView image1;//第一张图片
    @ViewInject(R.id.image2)
    private ImageView image2;//第二张图片
    @ViewInject(R.id.image3)
    private ImageView image3;//第三张图片
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;//来源
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;//图集张数
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//标签
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;


    @ViewInject(R.id.tv_command)
    private TextView commandTV;


    TextView tvTagName;
    /**
     * Defaults to false and is only written when a style is passed, so a bind with a null
     * styleBean reuses the value from this holder's last styled bind.
     */
    private boolean commentNumHide;

    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // tv_tagname carries no @ViewInject, so it is found directly; the order relative to inject
        // does not matter because neither step writes the other's field.
        tvTagName = itemView.findViewById(R.id.tv_tagname);
        x.view().inject(this, itemView);
    }

    /**
     * content must be non-null because its getters are called unconditionally; styleBean may be
     * null, and disposable is only passed to the audio button at the end.
     */
    public void setContent(CompositeDisposable disposable,Content content, Context context, ColumnTheme.ModInfoStyleBean styleBean) {
        if (styleBean!=null){
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = styleBean.getModInfoListStyle();
           // getModInfoListStyle is dereferenced without a check, so any styleBean passed in must
           // carry a list style.
           commentNumHide = modInfoListStyle.isCommentNumHide();
        }
        ViewUtils.ShowTitle(content, title);
        ViewUtils.listAreadyRed(content, title);
        String tagName = content.getTagName();
        tvTagName.setText(tagName);

        GrayUitls.setTextColorGray(tvTagName, context);
        int imgCount = content.getImgCount();
        // A count of zero hides the label, yet its text is still set below, to "0张"; a count of 5
        // shows "5张".
        if (imgCount == 0) {
            imags_numTV.setVisibility(View.GONE);
        } else {
            imags_numTV.setVisibility(View.VISIBLE);
        }
        imags_numTV.setText(imgCount + "张");
        int type = content.getContentType();

        //按图片地址列表与图片对象列表中数量较多的一方显示图片
        List<String> mPictureUrls = content.getPictureUrls();
        List<Image> mImages = content.getImages();
        // When both lists exist, the longer one supplies the pictures, and its size is checked
        // before indexing, so no branch reads past the list it uses.
        if (mPictureUrls != null && mImages != null){
            // The URL list is longer here, so it has at least one entry, and the final else means
            // three or more; for example 4 URLs and 2 Images load URLs 0 to 2 into all three views
            // and ignore the fourth.
            if (mPictureUrls.size() > mImages.size()) {
                if (mPictureUrls.size() == 1){
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                }else if (mPictureUrls.size() == 2){
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(1), image2);
                    image3.setVisibility(View.GONE);
                }else {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(1), image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, mPictureUrls.get(2), image3);
                }


            }else if (mPictureUrls.size() < mImages.size()) {
                // Each Image prefers getImgUrl and falls back to getImgUrlBig when that is empty,
                // e.g. an empty thumbnail on the first Image loads its big URL into image1. More
                // than three Image objects show only the first three.
                if (mImages.size() == 1) {
                    String image01 = mImages.get(0).getImgUrl();
                    String image02 = mImages.get(0).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                }else if (mImages.size() == 2){
                    String image01 = mImages.get(0).getImgUrl();
                    String image02 = mImages.get(0).getImgUrlBig();
                    String image03 = mImages.get(1).getImgUrl();
                    String image04 = mImages.get(1).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image03) ? image04 : image03, image2);
                    image3.setVisibility(View.GONE);
                }else {
                    String image01 = mImages.get(0).getImgUrl();
                    String image02 = mImages.get(0).getImgUrlBig();
                    String image03 = mImages.get(1).getImgUrl();
                    String image04 = mImages.get(1).getImgUrlBig();
                    String image05 = mImages.get(2).getImgUrl();
                    String image06 = mImages.get(2).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image03) ? image04 : image03, image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image05) ? image06 : image05, image3);
                }

            }else if (mPictureUrls.size() == 3 && mImages.size() == 3){
                // Equal sizes load pictures only when both lists hold exactly three entries, and
                // then the URL strings are used; any other equal size sets no image and no
                // visibility, leaving the views as the previous bind left them.
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(1), image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(2), image3);
            }

        }else if (mPictureUrls == null && mImages != null){
            // With no URL list, the Image list alone decides, using the same thumbnail-then-big
            // fallback as above; an empty Image list loads nothing and changes no visibility.
            if (mImages.size() == 1) {
                String image01 = mImages.get(0).getImgUrl();
                String image02 = mImages.get(0).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            }else if (mImages.size() == 2){
                String image01 = mImages.get(0).getImgUrl();
                String image02 = mImages.get(0).getImgUrlBig();
                String image03 = mImages.get(1).getImgUrl();
                String image04 = mImages.get(1).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image03) ? image04 : image03, image2);
                image3.setVisibility(View.GONE);
            }else if (mImages.size() >= 3){
                String image01 = mImages.get(0).getImgUrl();
                String image02 = mImages.get(0).getImgUrlBig();
                String image03 = mImages.get(1).getImgUrl();
                String image04 = mImages.get(1).getImgUrlBig();
                String image05 = mImages.get(2).getImgUrl();
                String image06 = mImages.get(2).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image01) ? image02 : image01, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image03) ? image04 : image03, image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(image05) ? image06 : image05, image3);
            }
        }else if (mPictureUrls != null && !mPictureUrls.isEmpty() && mImages == null){
            // The enclosing condition requires a non-empty URL list, so the final else means three
            // or more URLs, of which only the first three load.
            if (mPictureUrls.size() == 1){
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            }else if (mPictureUrls.size() == 2){
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(1), image2);
                image3.setVisibility(View.GONE);
            }else {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(1), image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, mPictureUrls.get(2), image3);
            }
        }
        // Source and time are set on every path, including the ones that loaded no picture.
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowTime(content, timeTV);

        // The count is shown only when commentNumHide is true; this method itself never sets
        // commandTV VISIBLE, so a view hidden by an earlier bind is left to ShowCommentAmount or
        // the layout.
        if (commentNumHide) {
            ViewUtils.ShowCommentAmount(content, commandTV);
        } else {
            commandTV.setVisibility(View.GONE);
        }

        ViewUtils.showTAG(content, tagTV);

        // The caller's CompositeDisposable is passed unchanged to showAudioBtn.
        ViewUtils.showAudioBtn(disposable, context,content, audioPlayIV);
    }

}
