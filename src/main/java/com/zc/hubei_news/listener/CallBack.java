/*
 * Implements every xUtils CommonCallback method as a no-op, so an anonymous subclass overrides
 * only the events it handles; any event it does not override, including errors and cancellation,
 * is ignored.
 */
package com.zc.hubei_news.listener;

import org.xutils.common.Callback;

/**
 * xUtils 请求回调的空实现，调用方只重写关心的方法
 */
public class CallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
