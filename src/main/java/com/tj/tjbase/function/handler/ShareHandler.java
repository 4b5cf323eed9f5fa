/*
 * Grants share points through BaseApi.addUnifiedScore, and only for a logged-in user; the request
 * is tied to the caller's CompositeDisposable.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 分享相关处理
 */
public class ShareHandler {

    /**
     * 分享成功后加积分，仅登录用户
     */
    public static void loadAddScoreByShareContent(CompositeDisposable disposable, int contentType, int contentId, String title) {
        // Guests return at once, and no request is made.
        if (!User.getInstance().isLogined()) {
            return;
        }
        // Sends the fixed action code and label with the content's type, id and title.
        BaseApi.addUnifiedScore(disposable, "fxcg", contentType, contentId, title, "分享内容");
    }
}
