/*
 * Reports whether a subscribe call succeeded, along with the resulting state.
 */
package com.tj.tjbase.function.handler;

/**
 * 自媒体订阅结果回调，subState：1 已订阅，0 未订阅
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int subState);
}
