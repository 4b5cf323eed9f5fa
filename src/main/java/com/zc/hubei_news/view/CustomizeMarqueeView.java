/*
 * Rotating ticker built on ViewFlipper. setupViews groups the adapter's items into vertical pages
 * of itemCount items each and adds one child per page; flipping runs only when there are at least
 * two pages. The adapter's data-changed callback, setAdapter and setItemCount each rebuild every
 * page from scratch and stop flipping first. setScrollType picks the enter and exit animations
 * used on each flip.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.zc.hubei_news.ui.news.adapter.MarquessViewAdapter;

/**
 * 置顶滚动条：每页显示 itemCount 条，按 interval 毫秒轮播；数据来自 MarquessViewAdapter
 */
public class CustomizeMarqueeView extends ViewFlipper {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private MarquessViewAdapter adapter;
    /**
     * Items per page; setItemCount clamps it to at least 1 so the paging loop always advances.
     */
    private int itemCount = 1;

    public CustomizeMarqueeView(Context context) {
        this(context, null);
    }

    public CustomizeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        setScrollType(context, 0);
    }

    /**
     * 滚动样式：2 从右向左，其它为自下而上
     */
    public void setScrollType(Context context, int rollType) {
        Animation in;
        Animation out;
        // Type 2 slides right to left, type 3 cross-fades, and any other value slides bottom to
        // top; each animation lasts ANIM_DURATION ms.
        if (rollType == 2) {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        } else if (rollType == 3) {
            in = new AlphaAnimation(0, 1);
            out = new AlphaAnimation(1, 0);
        } else {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        }
        in.setDuration(ANIM_DURATION);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 每页显示的条数
     */
    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(1, itemCount);
        setupViews();
    }

    /**
     * 轮播间隔（毫秒）
     */
    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    public void setAdapter(MarquessViewAdapter adapter) {
        this.adapter = adapter;
        // Registering the rebuild as the data-changed callback keeps the pages in step with the
        // adapter's data.
        adapter.setOnDataChangedListener(this::setupViews);
        setupViews();
    }

    private void setupViews() {
        // Flipping is stopped and all pages are removed before the rebuild, so stale pages and a
        // running flip timer never outlive a data change.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // With 5 items and itemCount 2, the pages hold positions 0–1, 2–3 and 4; with 0 items no
        // page is added.
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int i = start; i < Math.min(count, start + itemCount); i++) {
                final int position = i;
                View item = adapter.onCreateView(this);
                adapter.onBindView(item, position);
                // position is captured per item, so each click reports its own adapter position.
                item.setOnClickListener(v -> adapter.onItemClick(getContext(), position));
                page.addView(item);
            }
            addView(page);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
