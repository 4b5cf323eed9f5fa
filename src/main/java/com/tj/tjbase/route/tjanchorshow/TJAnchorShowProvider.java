package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 主播模块路由服务，由模块实现（@Route），TJAnchorShowProviderImplWrap 经 ARouter 注入调用
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    /**
     * 我的直播
     */
    void launcAnchorShowPushHome(Context context);
}
