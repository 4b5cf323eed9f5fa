/*
 * Route provider, registered under a fixed path, that opens the activity module's screens. Each
 * launch method builds an explicit Intent, copies its arguments into the extras the target
 * activity reads, and starts it from the given context.
 */
package com.tj.huodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongWebLinkActivity;
import com.tj.huodong.activity.MyHuodongListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * 活动模块的路由实现
 */
@Route(path = "/tjhuodong/provider")
public class TJHuodongProviderImpl implements TJHuodongProvider {

    /**
     * Empty: this provider needs no setup.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchHotHuodongListActivity(Context context) {
        // The Intents here carry no flags, so the context passed in should be an activity.
        context.startActivity(new Intent(context, HotEventsActivity.class));
    }

    @Override
    public void launchHuodongDetailActivity(Context context, int id, int contentId) {
        Intent intent = new Intent(context, HuodongDetailActivity.class);
        // The activity id uses a literal key and the content id uses the activity's constant; both
        // must match what HuodongDetailActivity reads.
        intent.putExtra("activityId", id);
        intent.putExtra(HuodongDetailActivity.EXTRA_COUNTID, contentId);
        context.startActivity(intent);
    }

    @Override
    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title, String description) {
        Intent intent = new Intent(context, HuodongWebLinkActivity.class);
        // The title and description travel under the keys name and summary.
        intent.putExtra("externalLinkURL", url);
        intent.putExtra("name", title);
        intent.putExtra("summary", description);
        context.startActivity(intent);
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        // 我的活动需要登录，未登录时只打开登录页
        if (User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, MyHuodongListActivity.class));
        } else {
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }
}
