/*
 * Callback that receives the adapter position of a tapped media account.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * 点击自媒体号
 */
public interface OnClickMediaDetailListener {

    void onItemClickMediaDetail(int position);
}
