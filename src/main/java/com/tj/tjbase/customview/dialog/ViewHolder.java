/*
 * Finds views inside one dialog layout and remembers each one by id.
 */
package com.tj.tjbase.customview.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 弹窗内容的控件查找，查过的控件缓存起来。
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A missing id stores null, which reads back as absent, so every later call searches
        // again. The result is cast to whatever view type the caller asks for.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
