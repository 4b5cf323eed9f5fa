/*
 * Three hooks for a share's outcome: success, failure or cancellation.
 */
package com.tj.basesharelibrary;

/**
 * 分享结果回调
 */
public interface ShareUtilCallBack {
    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
