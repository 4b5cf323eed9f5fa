/*
 * A lazily created singleton that gets a TJMediaSubProvider through ARouter injection in its
 * constructor and forwards calls, printing any exception instead of throwing. It wraps only six of
 * the provider's methods: the fragment getters, launchMySubscribeActivity,
 * launchNewsDetailActivity and the view holder getter have no wrapper here, so those go to the
 * provider directly.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * 封装TJMediaSubProvider的调用，捕获调用中的异常
 */
public class TJMediaSubProviderImplWrap {
    private TJMediaSubProviderImplWrap() {
        // ARouter fills the @Autowired field by type, so ARouter must be initialized before the
        // first getInstance.
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * Package-private so ARouter's generated injector can set it.
     */
    @Autowired
    TJMediaSubProvider provider;

    // 更多订阅号
    public void launchMediaMoreSubActivity(Context context) {
        try {
            // A missing provider throws NullPointerException, which is caught here, so the call
            // does nothing.
            provider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 订阅号主页
    public void launchMediaSubHomeActivity(Context context, String mediaId) {
        try {
            // mediaId passes through unchanged, null included.
            provider.launchMediaSubHomeActivity(context, mediaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 订阅号详情
    public void launchMediaDetailActivity(Context context, int contentId, int type) {
        try {
            // contentId and type pass through unchanged.
            provider.launchMediaDetailActivity(context, contentId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 我的留言
    public void launchMediaMyLamActivity(Context context) {
        try {
            provider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 写留言
    public void launchMediaLeavingMessageActivity(Context context, int leavingMsgType, String objId, String objName) {
        try {
            // Takes objId before objName; the message board method below takes them the other way
            // round, so check the argument order when calling.
            provider.launchMediaLeavingMessageActivity(context, leavingMsgType, objId, objName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 留言板
    public void launchMediaMessageBoardActivity(Context context, int objType, String objName, String objId) {
        try {
            // Takes objName before objId, the reverse of the method above.
            provider.launchMediaMessageBoardActivity(context, objType, objName, objId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance, and class loading makes that
     * thread-safe.
     */
    private static final class Holder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }
}
