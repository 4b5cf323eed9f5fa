/*
 * Shows a horizontally paged image carousel in a ViewPager. Optional side padding lets
 * neighbouring pages peek in. The ImageLoaderInterface builds one view per page. With two or more
 * items, the adapter reports LOOP_TIMES copies of the data and starts in the middle, so swiping
 * and auto-play can run on in either direction. Auto-play is one Runnable on a main-thread Handler
 * that advances a page and reposts itself; startAutoPlay, attach and detach cancel or restart it.
 * Page widths take effect only in init, while update may come before or after init.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：多于一页时循环并自动翻页，左右可露出相邻页面的一部分。
 * 用法：setImageLoader(..).setPageTransformer(..).setDelayTime(..)...init()，数据用 update(list) 给出。
 */
public class Banner extends FrameLayout {
    // 循环时 adapter 的页数为真实页数的这个倍数，从中间开始
    private static final int LOOP_TIMES = 1000;

    private final ViewPager mViewPager;
    /**
     * Copy of the latest list given to update; the adapter and the auto-play task read its size
     * each time.
     */
    private final List<Object> mDatas = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    /**
     * Milliseconds between auto-play steps, and also the wait before the first step.
     */
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    /**
     * ViewPager padding in pixels, applied only in init; with clipping off, neighbouring pages
     * draw into this space.
     */
    private int mLeftPageWidth;
    private int mRightPageWidth;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Rechecks size and flag on every run, so updating to one item or calling
            // isAutoPlay(false) ends the loop at its next run.
            if (mDatas.size() > 1 && mAutoPlay) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // With 3 items the adapter reports 3000 pages; one item gives one page with no loop,
            // and no items give zero.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_TIMES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Needs setImageLoader to have been called first. Each position gets a fresh view;
            // position 1501 with 3 items shows item 1501 % 3 = 1.
            View view = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mDatas.get(getRealPosition(position)), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new
            // data replaces all visible views.
            return POSITION_NONE;
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off on the FrameLayout and ViewPager so side pages in the padding,
        // and transformed pages, draw outside the current page's bounds.
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipToPadding(false);
        mViewPager.setClipChildren(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        mViewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setLeftPageWidth(int leftPageWidth) {
        this.mLeftPageWidth = leftPageWidth;
        return this;
    }

    public Banner setRightPageWidth(int rightPageWidth) {
        this.mRightPageWidth = rightPageWidth;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        return this;
    }

    /**
     * With no data yet, startAutoPlay schedules nothing; paging begins once update supplies two or
     * more items.
     */
    public Banner init() {
        mViewPager.setPadding(mLeftPageWidth, 0, mRightPageWidth, 0);
        mViewPager.setAdapter(mAdapter);
        startAutoPlay();
        return this;
    }

    /* 换成新的数据，从第一页开始显示 */
    public void update(List<?> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Lets update work before init, though in that case the side padding is never applied.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Middle of the looped range, a multiple of the size, so it maps to item 0: 3 items give
        // 1500, and 1500 % 3 = 0. The jump is not animated.
        mViewPager.setCurrentItem(mDatas.size() > 1 ? mDatas.size() * LOOP_TIMES / 2 : 0, false);
        startAutoPlay();
    }

    /* adapter 中的位置换算成数据中的位置 */
    public int getRealPosition(int position) {
        // Empty data maps every position to 0, avoiding a modulo by zero.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces, so every call keeps earlier listeners. Listeners receive
        // adapter positions and need getRealPosition.
        mViewPager.addOnPageChangeListener(listener);
    }

    private void startAutoPlay() {
        // Removing first keeps at most one pending task, so repeated update or attach calls do not
        // speed up paging.
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mDatas.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while off-screen; onAttachedToWindow restarts it.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}
