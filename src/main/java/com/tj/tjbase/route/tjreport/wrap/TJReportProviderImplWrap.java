/*
 * Forwards the report page launch to the report module's provider and swallows its failures. The
 * singleton is built on first getInstance, and its constructor has ARouter fill the provider
 * field, so every call goes through that one injected instance.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 封装TJReportProvider的调用，捕获调用中的异常
 */
public class TJReportProviderImplWrap {
    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJReportProvider provider;

    // 举报页
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // A null provider also lands in this catch, so the launch silently does nothing.
            provider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }
}
