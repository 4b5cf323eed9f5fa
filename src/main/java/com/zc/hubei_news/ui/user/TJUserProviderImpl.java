/*
 * Registers an ARouter service at "/tjuser/provider" so other modules can open the login screen
 * without depending on this package.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 用户模块路由服务：TJUserProviderImplWrap（ARouter 注入）经此打开登录页
 */
@Route(path = "/tjuser/provider")
public class TJUserProviderImpl implements TJUserProvider {

    /**
     * Nothing to prepare; ARouter calls this once when the provider is created.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchUserLogin(Context context) {
        // Delegates to OpenHandler, so any change to how login is opened happens there and affects
        // every module that uses this route.
        OpenHandler.openUserLoginActivity(context);
    }
}
