/*
 * Horizontal tab strip built from a ViewPager adapter's page titles, with one TextView per page
 * inside a single LinearLayout. setupWithViewPager registers this view as the pager's page
 * listener and builds the tabs. From then on, page scrolls move the underline, page selection
 * recolors the tabs and scrolls the chosen tab toward the middle, and tab clicks change the
 * pager's page. Tabs are rebuilt only by setupWithViewPager or setTabSpaceEqual, so a later change
 * in the adapter's page count shows up only after one of them runs.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * 与 ViewPager 联动的横向滑动标签栏：标签文字取自 adapter 的 getPageTitle，
 * 选中项变色，底部指示条跟随页面滑动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Index of the page at the left edge while scrolling. It drives both the text color and where
     * the underline starts.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way toward the next page, used only by onDraw.
     */
    private float mCurrentPositionOffset;
    private int mTextSelectColor = Color.parseColor("#D32F2F");
    private int mTextUnselectColor = Color.parseColor("#666666");
    private boolean mTabSpaceEqual;
    private final int mTabPadding;
    private final int mIndicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the tab container at least as wide as this view, which equal spacing needs.
        setFillViewport(true);
        // Needed so the scroll view calls onDraw and the underline gets painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        mTabPadding = (int) (12 * density);
        mIndicatorHeight = (int) (2 * density);
        // The underline starts with the selected text color, but afterwards it changes only
        // through setIndicatorColor.
        mIndicatorPaint.setColor(mTextSelectColor);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so only one pager drives this strip.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter, the strip is left empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the current tab reports a reselect without touching the pager.
                    // Otherwise the page changes first, then onTabSelect is called.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // In equal mode every tab gets zero width and weight 1, so the tabs split the width.
            // Otherwise each tab takes its text width and the strip can scroll.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    /* true: 标签平分宽度；false: 按文字宽度排开，可横向滑动 */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.mTabSpaceEqual = tabSpaceEqual;
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only repaints the underline; text colors change in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the middle. With a width of 1080 and a tab at left 900
            // with width 180, the target is 900 - 450 = 450.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Moves both edges part of the way toward the next tab. With the current tab at 0..100,
        // the next at 100..260 and offset 0.5, the edges become 50..180 before the padding is cut
        // off.
        if (next != null && mCurrentPositionOffset > 0) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        // Inset by the tab padding on both sides so the underline spans the text, drawn along the
        // bottom edge.
        canvas.drawRect(left + mTabPadding, getHeight() - mIndicatorHeight, right - mTabPadding, getHeight(), mIndicatorPaint);
    }
}
