/*
 * Reports a click on a list row as the clicked view and its position.
 */
package com.tj.huodong.view;

import android.view.View;

/**
 * 列表项点击
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
