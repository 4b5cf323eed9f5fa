/*
 * Shows image URLs from the "img_urls_array" extra in a ViewPager, starting at
 * "current_img_position", with a "current/total" counter updated on each page change.
 * ImagePagerAdapter creates one full-size ImageView per page, loads it through GlideUtils and
 * removes it when the pager drops the page. GalleryDetailActivity uses the same adapter.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 大图浏览：左右滑动查看传入的图片，显示当前序号
 */
public class ImagesActivity extends BaseActivityByDust {

    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_index)
    private TextView indexText;

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls_array");
        // A missing extra gives an empty pager and an empty counter.
        if (urls == null) urls = new ArrayList<>();
        int current = getIntent().getIntExtra("current_img_position", 0);
        final int total = urls.size();
        viewPager.setAdapter(new ImagePagerAdapter(urls));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + total);
            }
        });
        // An out-of-range start falls back to the first image; for example, 5 with 3 URLs opens
        // page 0 as "1/3".
        if (current < 0 || current >= total) current = 0;
        viewPager.setCurrentItem(current, false);
        // Set directly because the page-change listener need not fire for the starting page, for
        // example when it is already 0.
        indexText.setText(total == 0 ? "" : (current + 1) + "/" + total);
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * 每页一张图片，点击图片关闭页面（图集详情也用它）
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        private final List<String> urls;

        public ImagePagerAdapter(List<String> urls) {
            // The list is kept as given, so the page count follows its current size.
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches a page to its view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loaderImageDefaultScaleType(container.getContext(), urls.get(position), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
