/*
 * A lazily created singleton that gets a TJAnchorShowProvider through ARouter injection when it is
 * built, then forwards calls to it and prints any exception instead of throwing.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 封装TJAnchorShowProvider的调用，捕获调用中的异常
 */
public class TJAnchorShowProviderImplWrap {
    private TJAnchorShowProviderImplWrap() {
        // ARouter fills the @Autowired field by type, so ARouter must be initialized before the
        // first getInstance.
        ARouter.getInstance().inject(this);
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * Package-private so ARouter's generated injector can set it.
     */
    @Autowired
    TJAnchorShowProvider provider;

    // 我的直播
    public void launcAnchorShowPushHome(Context context) {
        try {
            // If no provider was injected, the NullPointerException is caught and the call does
            // nothing.
            provider.launcAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance, and class loading makes that
     * thread-safe.
     */
    private static final class Holder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }
}
