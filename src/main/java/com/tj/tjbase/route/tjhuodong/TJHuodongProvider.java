package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 活动模块路由服务，由模块实现（@Route），TJHuodongProviderImplWrap 经 ARouter 注入调用
 */
public interface TJHuodongProvider extends IBaseProvider {

    /**
     * 活动列表
     */
    void launchHotHuodongListActivity(Context context);

    /**
     * 活动详情
     */
    void launchHuodongDetailActivity(Context context, int id, int contentId);

    /**
     * 外链活动
     */
    void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description);

    /**
     * 我的活动
     */
    void launchMyHuodongListActivity(Context context);
}
