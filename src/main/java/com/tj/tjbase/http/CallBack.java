/*
 * Base for xUtils progress callbacks in which every method does nothing, so subclasses override
 * only what they need; errors are logged under TAG by default.
 */
package com.tj.tjbase.http;

import android.util.Log;

import com.tj.tjbase.net.BaseModel;

import org.xutils.common.Callback;

/**
 * xUtils 请求回调基类，各方法默认只记录日志
 */
public class CallBack<ResultType> implements Callback.ProgressCallback<ResultType> {
    private static final String TAG = "CallBack";

    /**
     * 令牌相关请求所用的 Model
     */
    public BaseModel checkToken() {
        // Returns the shared BaseModel singleton.
        return BaseModel.instance();
    }

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The exception is only logged and never rethrown.
        Log.e(TAG, "onError: " + ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
