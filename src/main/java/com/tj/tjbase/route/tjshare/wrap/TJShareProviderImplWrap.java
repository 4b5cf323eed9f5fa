/*
 * Forwards the news-card launch, with its ShareCardBean, to the share module's provider. ARouter
 * fills the provider field from the private constructor, which runs once when Holder is first
 * loaded by getInstance; any exception in the call, including a null provider, is printed and
 * dropped.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * 封装TJShareProvider的调用，捕获调用中的异常
 */
public class TJShareProviderImplWrap {
    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShareProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJShareProvider provider;

    // 新闻海报
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            provider.launchNewsCardActivity(context, shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }
}
