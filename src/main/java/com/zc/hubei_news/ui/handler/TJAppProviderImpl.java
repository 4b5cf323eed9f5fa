/*
 * Implements the TJAppProvider routes that other modules call to open app screens; it is
 * registered with ARouter under its Route path. Most methods only reshape their arguments and hand
 * off to the matching OpenHandler method. handleOpenContent does the most work: it copies a
 * BaseContent into the app's own Content before opening it.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;

/**
 * App 层路由服务：各模块经 TJAppProviderImplWrap（ARouter 注入）打开 App 的页面，
 * 这里交给 OpenHandler 里同样用途的方法。
 */
@Route(path = "/tjapp/provider")
public class TJAppProviderImpl implements TJAppProvider {

    /**
     * Nothing to prepare; every method works from its arguments alone.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void handleOpenContent(Context mContext, BaseContent baseContent) {
        // Null input opens nothing.
        if (baseContent == null) return;
        // Only id, contentId, title, the type fields and fromFlag are copied into the new Content.
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        content.setTitle(baseContent.getTitle());
        TypeContent type = baseContent.getTypeContent();
        if (type == TypeContent.SHORTVIDEO) {
            // 短视频按视频打开，video_type 1 走短视频详情
            content.setType(Content.Type.VIDEO);
            content.setVideo_type(1);
        } else if (type != null) {
            content.setContentType(type.value());
            if (baseContent.isVerticalVideo()) content.setVideo_type(1);
        }
        if (baseContent.getTypeFlag() != null) {
            // Without a type flag, fromFlag keeps Content's default.
            content.setFromFlag(baseContent.getTypeFlag().getmFromFlag());
        }
        OpenHandler.openContent(mContext, content);
    }

    @Override
    public void handleImagesActivity(Context mContext, ArrayList<String> photos, String id) {
        // id carries the start index as text: "2" opens at the third photo, while null or "abc"
        // makes parseInt throw, so the index stays 0.
        int position = 0;
        try {
            position = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // 非数字时从第一张开始
        }
        OpenHandler.openImagesActivity(mContext, photos, position);
    }

    @Override
    public void handleVideoPlayer(Context mContext, String url, String maurl) {
        // 调用方第一个参数传标题，第二个传播放地址
        OpenHandler.openVideoPlayer(mContext, url, maurl);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        // CommentBean 不带内容字段，没有可打开的评论列表
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        // 同上：CommentBean 不带内容字段，没有可评论的内容
    }

    @Override
    public void launchHomeColumnActivity(Context context, int mColumnId, String mTitle) {
        // Builds a Column with only an id and a name for openMultipleContent.
        Column column = new Column();
        column.setId(mColumnId);
        column.setName(mTitle);
        OpenHandler.openMultipleContent(context, column);
    }

    @Override
    public void launchUserLogin(Context context) {
        OpenHandler.openUserLoginActivity(context);
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        OpenHandler.openMyShakeActivity(context);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String huodongId, DialogInterface.OnCancelListener cancelListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener obtainListener,
                                                        ObtainRaffleDialog.OnClickCloseListener closeListener) {
        // 调用方在第二个参数里传提示语
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(context, huodongId, cancelListener, obtainListener, closeListener);
    }

    @Override
    public void launchWebView(Context mContext, String url) {
        // Opens with content id 0, and with an empty title and last argument.
        OpenHandler.openWebView(mContext, url, 0, "", "");
    }

    @Override
    public void launchWebView(Context mContext, String url, int mContentId, String mTitle, String isNeedLogin) {
        // Only url and mTitle are passed on; the content id is sent as 0 and the last argument as
        // empty.
        OpenHandler.openWebView(mContext, url, 0, mTitle, "");
    }

    @Override
    public void launchWebBox(Context mContext, String url, String wxid) {
        // 调用方传的是标题和富文本
        OpenHandler.openWebBox(mContext, url, wxid);
    }

    @Override
    public boolean handleOpenUserVoteZan(Context context) {
        // Returns OpenHandler's result unchanged.
        return OpenHandler.openUserVoteZan(context);
    }
}
