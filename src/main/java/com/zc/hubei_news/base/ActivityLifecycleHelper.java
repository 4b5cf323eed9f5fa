/*
 * Keeps a list of live activities in creation order through the lifecycle callbacks, so the app
 * can close every page except the main one. It must be registered with
 * Application.registerActivityLifecycleCallbacks, as App does, or the list stays empty. The main
 * page is recognised by its exact class name.
 */
package com.zc.hubei_news.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的页面（按打开顺序），用于一次关闭除主页外的全部页面
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * 主页（底部标签页）
     */
    static final String MAIN_ACTIVITY = "com.zc.hubei_news.ui.basic.MainActivity";

    /**
     * Added in onActivityCreated and removed in onActivityDestroyed, so the newest activity is
     * last.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * 关闭除主页外的所有页面
     */
    public void finishAllActivityExceptMain() {
        // Iterates over a copy, so removals made in onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // twice.
            if (!isMain(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 回到主页：主页不在时先打开主页，再关闭其它页面
     */
    public void finishAllActivityForMain() {
        // A main activity that is already finishing does not count, because it would disappear
        // anyway.
        boolean hasMain = false;
        for (Activity activity : activities) {
            if (isMain(activity) && !activity.isFinishing()) {
                hasMain = true;
                break;
            }
        }
        // The newest activity is used to launch main. It is still alive at this point, because
        // finishing happens only afterwards.
        if (!hasMain && !activities.isEmpty()) {
            Activity top = activities.get(activities.size() - 1);
            Intent intent = new Intent();
            // The class is referenced by name instead of a class literal.
            intent.setClassName(top, MAIN_ACTIVITY);
            top.startActivity(intent);
        }
        // The main activity started just above is not in the list yet, so it survives this pass.
        finishAllActivityExceptMain();
    }

    /**
     * 问政提交成功后回到主页
     */
    public void fromPoliticalToHome() {
        // Same behaviour as finishAllActivityForMain.
        finishAllActivityForMain();
    }

    private static boolean isMain(Activity activity) {
        // Matches the exact class name only, so a subclass of the main page is treated as an
        // ordinary page.
        return MAIN_ACTIVITY.equals(activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
