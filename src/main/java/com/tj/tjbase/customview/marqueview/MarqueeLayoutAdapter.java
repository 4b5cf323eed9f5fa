/*
 * Turns a data list into ticker items for MarqueeLayout, whose setAdapter calls getCount and
 * createView. Each item is inflated from getItemLayoutId and then filled by initView. A click on
 * an item reports that item's data position.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * MarqueeLayout 的数据：每条数据用 getItemLayoutId 的布局生成一个滚动项，由 initView 填内容。
 */
public abstract class MarqueeLayoutAdapter<T> {
    private List<T> mDatas;
    private OnItemClickListener mItemClickListener;
    private int mClickViewId;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract void initView(View view, int position, T item);

    public abstract int getItemLayoutId();

    /**
     * @param viewId 响应点击的控件 id，该项布局中找不到时整项响应点击
     */
    public void setItemClickListener(OnItemClickListener itemClickListener, int viewId) {
        this.mItemClickListener = itemClickListener;
        this.mClickViewId = viewId;
    }

    int getCount() {
        // A null list counts as zero items, so no views are created.
        return mDatas == null ? 0 : mDatas.size();
    }

    View createView(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, mDatas.get(position));
        View clickView = view.findViewById(mClickViewId);
        if (clickView == null) {
            clickView = view;
        }
        // The listener field is read at click time, so changing it later also affects views
        // already created.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // position is the item's data index, captured when the view was made.
                    mItemClickListener.onClick(v, position);
                }
            }
        });
        return view;
    }
}
