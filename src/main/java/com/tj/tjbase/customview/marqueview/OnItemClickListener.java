/*
 * Click callback shared by both ticker views, giving the clicked view and its data position.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.View;

public interface OnItemClickListener {
    /**
     * @param position 数据中的位置，没有数据时为 -1
     */
    void onClick(View view, int position);
}
