/*
 * Pages through cover images in a ViewPager, with one ImageView per URL in the image list, loaded
 * through GlideUtils. instantiateItem builds each page view on demand, adds it to the container
 * and returns it as the page key, and destroyItem removes it again. A page view therefore exists
 * only while the pager keeps that page.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 封面图翻页，每页一张图
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imgList;
    private ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents;

    public ViewPagerAdapter(Context context, List<String> imgList, ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.imgList = imgList;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return imgList != null ? imgList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loaderImage(context, imgList.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
