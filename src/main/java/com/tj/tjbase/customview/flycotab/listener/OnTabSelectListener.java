/*
 * Tab click callbacks: onTabSelect when the page changes, onTabReselect when the current tab is
 * clicked again.
 */
package com.tj.tjbase.customview.flycotab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
