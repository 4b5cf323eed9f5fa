/*
 * Forwards a raffle-chance request to TJShakeProviderImplWrap and adapts the app's
 * CallbackInterface1 to the provider's callback type.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;

import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.zc.hubei_news.ui.base.CallbackInterface1;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 评论、投票、新闻、直播后获取抽奖机会：交给抽奖模块（TJShake 路由）的 getDrawRaffleChance。
 * callback 为 null 时由模块弹出获得抽奖机会的对话框。
 */
public class ShakeChanceHandler {

    public static void getDrawRaffleChance(CompositeDisposable disposable, Context context, int drawRaffleId,
                                           int contentId, int contentType, CallbackInterface1 callback) {
        // A null callback is passed as null rather than wrapped, because the method reference
        // callback::onComplete on a null callback would throw at once.
        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(disposable, context, drawRaffleId, contentId, contentType,
                callback == null ? null : callback::onComplete);
    }
}
