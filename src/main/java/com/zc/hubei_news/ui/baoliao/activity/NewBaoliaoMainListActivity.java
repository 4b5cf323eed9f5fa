/*
 * Activity that only hosts NewBaoliaoMainListFragment in a single-container layout.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.fragment.NewBaoliaoMainListFragment;

/**
 * 爆料首页：承载 NewBaoliaoMainListFragment（栏目 tab、草稿箱、我的）
 */
public class NewBaoliaoMainListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        // replace removes any fragment already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_fragment_container, new NewBaoliaoMainListFragment())
                .commit();
    }
}
