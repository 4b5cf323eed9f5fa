package com.tj.tjbase.route.tjapp;

import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

/**
 * Routing contract for app-level screens. TJAppProviderImplWrap calls it through a field that
 * ARouter injects, and catches every exception, so a failure in an implementation prints a stack
 * trace instead of reaching the caller. There are two launchWebView overloads, which the wrap
 * exposes as handleOpenWebView. isNeedLogin is a String, not a boolean. The wrap does not forward
 * handleOpenUserVoteZan.
 */
public interface TJAppProvider extends IBaseProvider {

    /**
     * 处理内容详情入口
     * @param mContext
     * @param baseContent
     */
    void handleOpenContent(Context mContext, BaseContent baseContent);

    /** 大图
     * @param mContext
     * @param photos
     * @param id
     */
    void handleImagesActivity(Context mContext, ArrayList<String> photos, String id);


    /**
     * 视频播放
     * @param mContext
     * @param url
     * @param maurl
     */
    void handleVideoPlayer(Context mContext, String url, String maurl);

    /*** 跳转评论列表页
     * @param context
     * @param commentBean
     */
    void handleOpenCommentActivity(Context context, CommentBean commentBean);

    /**
     * 跳转评论页
     * @param context
     * @param commentBean
     */
    void handleOpenCommentPublish(Context context, CommentBean commentBean);

    /**
     * 跳转首页专栏列表页
     * @param context
     * @param mColumnId
     * @param mTitle
     */
    void launchHomeColumnActivity(Context context, int mColumnId, String mTitle);

    /** 启动登录页
     * @param context
     */
    void launchUserLogin(Context context);

    /**
     * 启动我的抽奖记录页
     * @param context
     */
    void launchMyLotteryRecord(Context context);

    /***
     * 抽奖回调dialog
     * @param context
     * @param huodongId
     * @param cancelListener
     * @param obtainListener
     * @param closeListener
     */
    void openObtainRaffleDialogFromHuodongSignup(Context context, String huodongId, DialogInterface.OnCancelListener cancelListener, ObtainRaffleDialog.OnClickPositiveListener obtainListener, ObtainRaffleDialog.OnClickCloseListener closeListener);


    /** 跳转webView
     * @param mContext
     * @param url
     */
    void launchWebView(Context mContext, String url);


    /**
     * @param mContext
     * @param url
     * @param mContentId
     * @param mTitle
     * @param isNeedLogin
     */
    void launchWebView(Context mContext, String url, int mContentId, String mTitle, String isNeedLogin);

    /**
     * 跳转内嵌插件页面
     * @param mContext
     * @param url
     * @param wxid
     */
    void launchWebBox(Context mContext, String url, String wxid);

    /** 处理点赞
     * @param context
     */
    boolean handleOpenUserVoteZan(Context context);
}
