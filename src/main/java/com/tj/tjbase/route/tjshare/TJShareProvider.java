package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * 分享模块路由服务，由模块实现（@Route），TJShareProviderImplWrap 经 ARouter 注入调用
 */
public interface TJShareProvider extends IBaseProvider {

    /**
     * 新闻海报
     */
    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
