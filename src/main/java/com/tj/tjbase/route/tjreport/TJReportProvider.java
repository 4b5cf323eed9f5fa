package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 举报模块路由服务，由模块实现（@Route），TJReportProviderImplWrap 经 ARouter 注入调用
 */
public interface TJReportProvider extends IBaseProvider {

    /**
     * 举报页
     */
    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
