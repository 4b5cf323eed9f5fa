/*
 * Registers a provider under the route path so that other modules can open the anchor's
 * live-management list through it. init does nothing, so callers need no setup step before calling
 * it.
 */
package com.tj.tjanchorshow.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjanchorshow.push.MineLiveListActivity;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 主播模块的路由实现
 */
@Route(path = "/tjanchorshow/provider")
public class TJAnchorShowImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * 主播的直播管理（我的直播）
     */
    @Override
    public void launcAnchorShowPushHome(Context context) {
        context.startActivity(new Intent(context, MineLiveListActivity.class));
    }
}
