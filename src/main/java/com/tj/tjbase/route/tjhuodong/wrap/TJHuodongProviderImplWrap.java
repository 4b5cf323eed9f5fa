/*
 * A lazily created singleton that gets a TJHuodongProvider through ARouter injection in its
 * constructor. Each public method forwards to the provider with the same arguments, and any
 * exception is printed instead of thrown, so callers never see a failure from the activity module.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * 封装TJHuodongProvider的调用，捕获调用中的异常
 */
public class TJHuodongProviderImplWrap {
    private TJHuodongProviderImplWrap() {
        // Injection fills the @Autowired field by type; ARouter must be initialized before the
        // first getInstance.
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * Package-private so ARouter's generated injector can set it.
     */
    @Autowired
    TJHuodongProvider provider;

    // 活动列表
    public void launchHotHuodongListActivity(Context context) {
        try {
            // A missing provider throws NullPointerException, which is caught here, so the call
            // does nothing.
            provider.launchHotHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 活动详情
    public void launchHuodongDetailActivity(Context context, int id, int contentId) {
        try {
            // id and contentId pass through unchanged and in the same order; nothing checks them.
            provider.launchHuodongDetailActivity(context, id, contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 外链活动
    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description) {
        try {
            // All four strings pass through unchanged; null values are not checked here.
            provider.launchHuodongWebLinkActivity(context, url, imgUrl, title, description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的活动
    public void launchMyHuodongListActivity(Context context) {
        try {
            // Any failure is printed only, and the caller gets no signal.
            provider.launchMyHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance, and class loading makes that
     * thread-safe.
     */
    private static final class Holder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }
}
