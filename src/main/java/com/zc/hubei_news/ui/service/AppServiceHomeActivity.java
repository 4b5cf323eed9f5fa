/*
 * Hosts the service home screen: a single-fragment layout whose container gets a new service home
 * fragment, put in with replace, each time initEventAndData runs.
 */
package com.zc.hubei_news.ui.service;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * 服务首页
 */
public class AppServiceHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        AppServiceHomeFragment fragment = AppServiceHomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.view_fragment_container, fragment).commit();
    }
}
