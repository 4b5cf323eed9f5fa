package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 积分商城模块路由服务，由模块实现（@Route），TJJiFengProviderImplWrap 经 ARouter 注入调用
 */
public interface TJJiFengProvider extends IBaseProvider {

    /**
     * 积分商城首页
     */
    void launchJiFengListActivity(Context context);

    /**
     * 积分明细
     */
    void launchJiFengDetailActivity(Context context);

    /**
     * 商品详情
     */
    void launchJiFengShopDetailActivity(Context context, int id);

    /**
     * 积分商城
     */
    void launchJiFengShoppingMallActivity(Context context);
}
