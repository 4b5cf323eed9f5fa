/*
 * Appends the logged-in user's id to a link as a userId query parameter and keeps any #fragment
 * after the new parameter.
 */
package com.zc.hubei_news.utils;

import android.text.TextUtils;

import com.tj.tjbase.bean.User;

/**
 * 外链地址处理
 */
public class WebLinkUtils {

    private WebLinkUtils() {
    }

    /**
     * 已登录时在链接上带上用户 id（userId 参数），链接已带 userId 或未登录时原样返回
     */
    public static String setWebLinkWithUser(String url) {
        if (TextUtils.isEmpty(url) || !User.isAlreadyLogined()) {
            return url;
        }
        if (url.contains("?userId=") || url.contains("&userId=")) {
            return url;
        }
        // The fragment is cut off and added back last, so "page?a=1#top" becomes
        // "page?a=1&userId=<id>#top" and the parameter never lands inside the fragment.
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String sep = url.contains("?") ? "&" : "?";
        return url + sep + "userId=" + User.getInstance().getUserId() + fragment;
    }
}
