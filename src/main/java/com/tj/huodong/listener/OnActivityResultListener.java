/*
 * Has the same parameters as Activity.onActivityResult, so results can be forwarded to other
 * objects.
 */
package com.tj.huodong.listener;

import android.content.Intent;

/**
 * 接收页面返回结果
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
