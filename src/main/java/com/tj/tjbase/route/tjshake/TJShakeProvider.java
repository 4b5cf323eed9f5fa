package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.IBaseProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 抽奖模块路由服务，由模块实现（@Route），TJShakeProviderImplWrap 经 ARouter 注入调用
 */
public interface TJShakeProvider extends IBaseProvider {

    /**
     * 抽奖列表
     */
    void launchShakeListActivity(Context context);

    /**
     * 抽奖页
     */
    void launchShakeDetialActivity(Context context, int raffleForm, int id, int countId, String img, int lotteryType);

    /**
     * 获取抽奖机会
     */
    void getDrawRaffleChance(CompositeDisposable compositeDisposable, Context context, int drawRaffleId, int contentId, int contentType, CallbackInterface1 callback);
}
