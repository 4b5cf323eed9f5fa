/*
 * Forwards the lottery page launch and the draw-chance request to the lottery module's provider,
 * which ARouter injects once when the holder-created singleton is constructed. Each method wraps
 * its call in a catch-all that only prints the stack trace, so a missing provider or a failing
 * implementation never reaches the caller.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 封装TJShakeProvider的调用，捕获调用中的异常
 */
public class TJShakeProviderImplWrap {
    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJShakeProvider provider;

    // 抽奖页
    public void launchShakeDetialActivity(Context context, int raffleForm, int id, int countId, String img, int lotteryType) {
        try {
            provider.launchShakeDetialActivity(context, raffleForm, id, countId, img, lotteryType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取抽奖机会
    public void getDrawRaffleChance(CompositeDisposable compositeDisposable, Context context, int drawRaffleId, int contentId, int contentType, CallbackInterface1 callback) {
        try {
            // The wrapper never invokes callback itself; an exception thrown here is only printed.
            provider.getDrawRaffleChance(compositeDisposable, context, drawRaffleId, contentId, contentType, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }
}
