/*
 * Callback receiving the clicked view and the member id behind that avatar.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

/**
 * 点击评论者头像
 */
public interface OnClickAvataListener {

    void onClick(View view, int memberId);
}
