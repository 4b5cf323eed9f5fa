/*
 * Opens the report screen for one piece of content when asked through the route path. The title,
 * content id and content type go into Intent extras under ReportActivity's own keys.
 */
package com.zc.hubei_news.ui.report;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 举报模块路由服务：TJReportProviderImplWrap（ARouter 注入）经此打开举报页
 */
@Route(path = "/tjreport/provider")
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(ReportActivity.EXTRA_TITLE, title);
        intent.putExtra(ReportActivity.EXTRA_CONTENT_ID, contentId);
        intent.putExtra(ReportActivity.EXTRA_CONTENT_TYPE, contentType);
        // No new-task flag is added, so the context passed in must be an Activity.
        context.startActivity(intent);
    }
}
