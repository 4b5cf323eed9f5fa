/*
 * Forwards navigation requests from base-module code (open content, image viewer, video, comment
 * list and publish, column list, login, lottery record, raffle dialog, web views) to a
 * TJAppProvider implementation resolved through ARouter. Each forwarding method wraps its single
 * provider call in try/catch, so any exception from the implementation is printed and swallowed
 * instead of reaching the caller. One instance is created lazily through a holder class, and the
 * provider is injected once in its constructor. Callers get no return value or error signal, so
 * they cannot tell whether the navigation actually happened.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

/**
 * 封装TJAppProvider的调用，捕获调用中的异常
 */
public class TJAppProviderImplWrap {
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The nested holder class is initialized by the JVM on first access, under the
     * class-initialization lock, so concurrent first calls still produce exactly one instance
     * without explicit locking.
     */
    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    /**
     * Injected by ARouter in the constructor. If no provider is registered it stays null, every
     * wrapper below throws a NullPointerException that its catch absorbs, and the call silently
     * does nothing.
     */
    @Autowired
    TJAppProvider appProvider;

    public void handleOpenContent(Context mContext, BaseContent baseContent) {
        // Catching Exception covers any runtime failure raised inside the provider as well as a
        // null provider; Errors are not caught and still propagate.
        try {
            appProvider.handleOpenContent(mContext, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 播放短视频（空实现）
    public void handleVideoPlayerAuto(Context mContext, String url, String maurl) {

    }

    // 大图
    public void handleImagesActivity(Context mContext, ArrayList<String> photos, String movedraft) {
        try {
            appProvider.handleImagesActivity(mContext, photos, movedraft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 播放视频
    public void handleVideoPlayer(Context mContext, String url, String maurl) {
        try {
            appProvider.handleVideoPlayer(mContext, url, maurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenCommentActivity(Context context, CommentBean mCommentBean) {
        try {
            appProvider.handleOpenCommentActivity(context, mCommentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method name is spelled as it stands here and forwards to the provider's
     * launchHomeColumnActivity.
     */
    public void lanuchHomeColumnActivity(Context context, int mColumnId, String mTitle) {
        try {
            appProvider.launchHomeColumnActivity(context, mColumnId, mTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserLogin(Context context) {
        try {
            appProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyLotteryRecord(Context context) {
        try {
            appProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openObtainRaffleDialogFromHuodongSignup(Context context, String huodongId, DialogInterface.OnCancelListener cancelListener, ObtainRaffleDialog.OnClickPositiveListener obtainListener, ObtainRaffleDialog.OnClickCloseListener closeListener) {
        try {
            appProvider.openObtainRaffleDialogFromHuodongSignup(context, huodongId, cancelListener, obtainListener, closeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps to the two-argument launchWebView overload, with only the url.
     */
    public void handleOpenWebView(Context mContext, String url) {
        try {
            appProvider.launchWebView(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps to the five-argument launchWebView overload; isNeedLogin is passed through as a String,
     * unchanged.
     */
    public void handleOpenWebView(Context mContext, String url, int mContentId, String mTitle, String isNeedLogin) {
        try {
            appProvider.launchWebView(mContext, url, mContentId, mTitle, isNeedLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebBox(Context mContext, String url, String wxid) {
        try {
            appProvider.launchWebBox(mContext, url, wxid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** 静态内部类持有单例实例
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }
}
