/*
 * The media home page: a "more" link that opens the wider subscription screen, and a child
 * container holding the followed-channel list.
 */
package com.tj.tjmediasub.fragment;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.R;

/**
 * 自媒体首页：入口“更多订阅”和我关注的自媒体号
 */
public class MediaHomeFragment extends JBaseFragment {

    public static MediaHomeFragment newInstance() {
        return new MediaHomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_fragment_media_home;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.tv_more).setOnClickListener(v ->
                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext));
        // After recreation the child FragmentManager restores the list by itself, so it is added
        // only when the container is empty; otherwise a second copy would stack on top.
        if (getChildFragmentManager().findFragmentById(R.id.fl_follow_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_follow_container, MediaFollowListFragment.newInstance())
                    .commit();
        }
    }
}
