/*
 * Opens the user module's login page through an ARouter-injected provider held by a single lazily
 * created instance. The call is guarded by a catch-all, so when no provider was injected or it
 * throws, login simply does not open and only a stack trace is printed.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * 封装TJUserProvider的调用，捕获调用中的异常
 */
public class TJUserProviderImplWrap {
    private TJUserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJUserProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJUserProvider provider;

    // 登录页
    public void launchUserLogin(Context context) {
        try {
            provider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }
}
