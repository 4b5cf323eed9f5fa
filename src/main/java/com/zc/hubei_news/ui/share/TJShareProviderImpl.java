/*
 * Opens the news poster screen when asked through the share route path. The ShareCardBean is
 * passed as a Serializable extra under NewsCardActivity's key, and that screen closes itself if
 * the bean is null.
 */
package com.zc.hubei_news.ui.share;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/**
 * 分享模块路由服务：TJShareProviderImplWrap（ARouter 注入）经此打开新闻海报页
 */
@Route(path = "/tjshare/provider")
public class TJShareProviderImpl implements TJShareProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.EXTRA_CARD, shareCardBean);
        context.startActivity(intent);
    }
}
