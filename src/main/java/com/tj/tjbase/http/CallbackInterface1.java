/*
 * Carries a success flag plus one integer whose meaning each caller defines.
 */
package com.tj.tjbase.http;

/**
 * 结果回调（成功标志 + 一个整型结果）
 */
public interface CallbackInterface1 {
    void onComplete(boolean isSuccess, int result);
}
