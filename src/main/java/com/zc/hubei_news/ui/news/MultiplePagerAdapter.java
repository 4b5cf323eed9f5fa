/*
 * Shows a horizontal ViewPager carousel of special-topic entries, each page with a title and an
 * image. instantiateItem inflates a page, reads the StyleSliceArray at that position, chooses an
 * image with getImageUrl and adds the page to the container. A tap turns the captured values into
 * a Content marked as coming from a special topic and passes it to OpenHandler. destroyItem
 * removes the view that instantiateItem added.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class MultiplePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private List<StyleSliceArray> mList;
    private LayoutInflater layoutInflater;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> infoBeans){
        this.mContext = context;
        this.mList = infoBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Every page takes 70% of the width, even when there is just one item, so part of the next
        // page is always visible when one exists.
        return 0.7f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View)object;
        ((ViewPager) container).removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout,container,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        StyleSliceArray infoBean = mList.get(position);
        // These values are captured when the page is created, so a later change to the list item
        // does not change what the click opens.
        int id = infoBean.getId();
        int  contentId = infoBean.getContentId();
        int  contentType = infoBean.getContentType();
        String  contentTitle = infoBean.getContentTitle();
        String imgUrl = getImageUrl(infoBean);

        // Concatenating with an empty string shows "null" for a missing title instead of throwing.
        tv_title.setText(""+contentTitle);
        GlideUtils.loaderImage(mContext,imgUrl,iv_image);
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Content  content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // Both the from-flag and the special-content flag are set to SPECIAL, so
                // OpenHandler treats the content as opened from a special topic.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                content.setTitle(contentTitle);
                OpenHandler.openContent(mContext,content);

            }
        });

        return view;

    }

    /**
     * Picks the first image's big URL and falls back to its normal URL when the big one is empty.
     * A null slice or an empty image list gives "". For example, with images [{bigUrl:"",
     * url:"a.jpg"}] the result is "a.jpg". Images after the first are never looked at.
     */
    private String getImageUrl(StyleSliceArray styleSliceArray){
        String url = "";
        if(styleSliceArray!=null){
            List<StyleSliceArray.ImgListBean> bigBeans = styleSliceArray.getImgList();
            if(bigBeans!=null&&bigBeans.size()>0){
                StyleSliceArray.ImgListBean bigBean = bigBeans.get(0);
                url = bigBean.getBigUrl();
                if(StringUtil.isEmpty(url)){
                    url  = bigBean.getUrl();
                }
            }
        }
        return url;
    }
}
