/*
 * Routes the points-mall module's entry points, registered with ARouter under /tjjifeng/provider,
 * to their activities. Each method starts one activity from the given Context. Only
 * launchJiFengListActivity checks login first and sends logged-out users to the app module's login
 * screen instead.
 */
package com.tj.tjjifeng;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

/**
 * 积分商城模块的路由实现
 */
@Route(path = "/tjjifeng/provider")
public class TJJiFengProviderImpl implements TJJiFengProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * 我的积分（签到、任务、入口），需要登录
     */
    @Override
    public void launchJiFengListActivity(Context context) {
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, UserIntegralActivity2.class));
        } else {
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchJiFengDetailActivity(Context context) {
        // Opens without a login check, unlike the list page.
        context.startActivity(new Intent(context, UserIntegralDetailActivity.class));
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The id goes under the extra key "commodityId", which must match the key the detail
        // screen reads.
        intent.putExtra("commodityId", id);
        context.startActivity(intent);
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        context.startActivity(new Intent(context, IntegralMainActivity.class));
    }
}
