/*
 * Redeclaring the inherited two-argument onComplete keeps a single abstract method, so any
 * instance, lambdas included, also serves as a CallbackInterfaceMediaSub.
 */
package com.zc.hubei_news.ui.base;

import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;

/**
 * 结果回调：是否成功，状态值（如订阅状态 1 已订阅 / 0 未订阅）。
 * 与 tjbase 的 CallbackInterfaceMediaSub 同形，故可直接交给 tjbase 的 MediaSubHandler。
 */
public interface CallbackInterface1 extends CallbackInterfaceMediaSub {

    @Override
    void onComplete(boolean success, int state);
}
