/*
 * A lazily created singleton that gets a TJJiFengProvider through ARouter injection in its
 * constructor. It forwards each of the provider's four methods unchanged and prints any exception
 * instead of throwing it, so callers cannot tell whether a screen opened.
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

/**
 * 封装TJJiFengProvider的调用，捕获调用中的异常
 */
public class TJJiFengProviderImplWrap {
    private TJJiFengProviderImplWrap() {
        // ARouter fills the @Autowired field by type, so ARouter must be initialized before the
        // first getInstance.
        ARouter.getInstance().inject(this);
    }

    public static TJJiFengProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * Package-private so ARouter's generated injector can set it.
     */
    @Autowired
    TJJiFengProvider provider;

    // 积分商城首页
    public void launchJiFengListActivity(Context context) {
        try {
            // A missing provider throws NullPointerException, which is caught here, so the call
            // does nothing.
            provider.launchJiFengListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 积分明细
    public void launchJiFengDetailActivity(Context context) {
        try {
            provider.launchJiFengDetailActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 商品详情
    public void launchJiFengShopDetailActivity(Context context, int id) {
        try {
            // The id is forwarded unchanged; nothing checks it here.
            provider.launchJiFengShopDetailActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 积分商城
    public void launchJiFengShoppingMallActivity(Context context) {
        try {
            // Any exception is only printed.
            provider.launchJiFengShoppingMallActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance, and class loading makes that
     * thread-safe.
     */
    private static final class Holder {
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }
}
