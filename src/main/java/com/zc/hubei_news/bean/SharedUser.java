/*
 * Adds no behavior to the base SharedUser; the constructor just forwards the Context.
 */
package com.zc.hubei_news.bean;

import android.content.Context;

/**
 * 本地保存的登录用户，与 tjbase 的 SharedUser 是同一份存储。
 */
public class SharedUser extends com.tj.tjbase.bean.SharedUser {

    public SharedUser(Context context) {
        super(context);
    }
}
