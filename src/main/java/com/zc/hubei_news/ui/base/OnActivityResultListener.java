/*
 * It takes the same parameters as the activity callback, so a page can forward its arguments
 * unchanged.
 */
package com.zc.hubei_news.ui.base;

import android.content.Intent;

/**
 * 页面 onActivityResult 回调
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
