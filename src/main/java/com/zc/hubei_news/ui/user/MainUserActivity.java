/*
 * Hosts MineFragment in fl_main_user and colors the status bar from the "themeColor" extra,
 * falling back to the base styling when that extra is missing.
 */
package com.zc.hubei_news.ui.user;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * 首页顶栏进入的“我的”页面：承载 MineFragment，状态栏取传入的主题色
 */
public class MainUserActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_main_user;
    }

    @Override
    protected void initEventAndData() {
        // commitAllowingStateLoss lets the fragment be added even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_user, new MineFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initStatusBar() {
        int themeColor = getIntent().getIntExtra("themeColor", 0);
        // 0 means no color was passed, so a fully transparent color cannot be requested this way.
        if (themeColor != 0) {
            ImmersionBar.with(this).statusBarColorInt(themeColor).init();
        } else {
            super.initStatusBar();
        }
    }
}
