/*
 * Screen shell for the user's subscriptions: it sets the toolbar title and back action, then
 * places a MediaFollowListFragment into fl_follow_container.
 */
package com.tj.tjmediasub;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;

/**
 * 我的订阅
 */
public class MediaMySubscribeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_activity_my_subscribe;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的订阅");
        wrapToolbar.setLeftImgClickListenter(() -> finish());
        // replace rather than add, so the container always holds at most one fragment from this
        // call.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_follow_container, MediaFollowListFragment.newInstance())
                .commit();
    }
}
