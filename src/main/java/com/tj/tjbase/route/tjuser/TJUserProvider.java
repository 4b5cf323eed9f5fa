package com.tj.tjbase.route.tjuser;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 用户模块路由服务，由模块实现（@Route），TJUserProviderImplWrap 经 ARouter 注入调用
 */
public interface TJUserProvider extends IBaseProvider {

    /**
     * 登录页
     */
    void launchUserLogin(Context context);
}
