/*
 * Hosts the bottom navigation. Tab definitions come from the saved app theme, or from a fixed
 * default set when none are usable, and each becomes a fragment in a non-swiping ViewPager linked
 * to a TabLayout. addTab fills tabList and tabTypes in lockstep, so the index of a nav type in
 * tabTypes is its pager position; onMainTabEvent relies on this to switch tabs. Push payloads from
 * the launch intent or from onNewIntent become a Content for OpenHandler. onActivityResult
 * forwards subscription results to the matching tab fragment. The EventBus registration is undone
 * in onDestroy.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.DistrictFragment;
import com.zc.hubei_news.modules.LiveChannelFragment;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MinqingFragment;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.AppServiceHomeFragment;
import com.zc.hubei_news.view.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页：底部导航来自启动时保存的应用主题（bottomStyle.navList，type 见 getTabFragment），
 * MainTabEvent(type) 切换到对应导航
 */
public class MainActivity extends BaseActivityByDust {
    /**
     * 推送内容（启动页传入：链接、JMessageExtra 或极光推送的 EXTRA）
     */
    public static final String INTENT_KEY_PUSH = "intent_key_push";

    private NoSlidingViewPager viewPager;
    private TabLayout tabLayout;
    private MainTabPagerAdapter pagerAdapter;
    /**
     * Filled only in addTab, together with tabTypes, so both lists stay the same length and index
     * i in each is pager position i.
     */
    private ArrayList<MainTabBean> tabList = new ArrayList<>();
    //与 tabList 下标对应的导航 type
    private List<Integer> tabTypes = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        viewPager = findViewById(R.id.main_view_pager);
        tabLayout = findViewById(R.id.main_bottom_tab);
        EventBus.getDefault().register(this);

        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // A missing theme or bottom style gives null here, which leads to the default tabs below.
        List<AppTheme.NavBean> navList = appTheme == null || appTheme.getBottomStyle() == null ? null : appTheme.getBottomStyle().getNavList();
        if (navList != null) {
            for (AppTheme.NavBean nav : navList) {
                addTab(nav.getType(), nav.getName(), nav.getCheckedPicUrl(), nav.getUncheckPicUrl());
            }
        }
        // Also reached when addTab dropped every theme entry, for example a navList that holds
        // only types 5 and 6.
        if (tabList.isEmpty()) {
            //没有主题时的默认导航
            addTab(1, "首页", "", "");
            addTab(2, "视频", "", "");
            addTab(3, "民情", "", "");
            addTab(4, "服务", "", "");
            addTab(7, "我的", "", "");
        }

        pagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), tabList);
        // Styling needs both the bottom style and the basic style; otherwise the adapter keeps its
        // own defaults. Colors that are empty or invalid reach it as 0.
        if (appTheme != null && appTheme.getBottomStyle() != null && appTheme.getBasicStyle() != null) {
            AppTheme.BottomStyleBean bottomStyle = appTheme.getBottomStyle();
            pagerAdapter.setStyleInfo(bottomStyle.getStyleType(), parseColor(bottomStyle.getStyleColor()),
                    parseColor(appTheme.getBasicStyle().getThemeColor()));
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setTabLayoutAndTitles(this, tabLayout, false);
        // Position 0 is shown selected first; the listener below then keeps the titles in step
        // with the selection.
        pagerAdapter.setTabLayoutPositionTitle(true, 0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerAdapter.setTabLayoutPositionTitle(true, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.setTabLayoutPositionTitle(false, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次点击首页刷新当前栏目
                Fragment fragment = tabList.get(tab.getPosition()).getFragment();
                // Only the home tab handles a second tap, by refreshing its current column.
                if (fragment instanceof CompositeFragment) {
                    ((CompositeFragment) fragment).refreshCurrentItemFragment();
                }
            }
        });

        // The launch intent may carry a push payload; later payloads arrive through onNewIntent.
        openPush(getIntent());
        //打开时检查一次更新，升级接口在应用的主机上
        TorvevoUpdateAgent.setUpdateServerUrl(TJBase.getInstance().getHost());
        TorvevoUpdateAgent.update(this, false);
    }

    private void addTab(int type, String name, String checkedPicUrl, String uncheckPicUrl) {
        Fragment fragment = getTabFragment(type);
        // Unknown types, for which getTabFragment returns null, and repeated types are skipped,
        // keeping the first: types 1, 2, 1 give two tabs. The fragment is created before this
        // check and is discarded on a repeat.
        if (fragment == null || tabTypes.contains(type)) {
            return;
        }
        tabTypes.add(type);
        tabList.add(new MainTabBean(name, fragment, R.drawable.main_tab_icon_selected, R.drawable.main_tab_icon_normal,
                checkedPicUrl, uncheckPicUrl));
    }

    /**
     * 导航 type 与 OpenHandler.openHomeColumn 发出的 MainTabEvent 编号一致
     */
    private Fragment getTabFragment(int type) {
        // Any type not listed here gives null, so addTab skips that nav entry.
        switch (type) {
            case 1://首页
                return new CompositeFragment();
            case 2://视频
                return new VideoChannelFragment();
            case 3://民情
                return new MinqingFragment();
            case 4://服务
                return AppServiceHomeFragment.newInstance();
            case 7://我的
                return new MineFragment();
            case 19://地方
                return new DistrictFragment();
            case 22://直播（LiveFragment 的栏目 22）
                return new LiveChannelFragment();
            default:
                return null;
        }
    }

    private int parseColor(String color) {
        try {
            // Null or empty input gives 0 without parsing. A string that Color.parseColor rejects,
            // such as "#12", throws IllegalArgumentException and also gives 0.
            return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // The event carries a nav type, not a position. With tab types [1, 2, 3, 4, 7], type 7
        // maps to position 4; a type with no tab gives -1 and is ignored.
        int position = tabTypes.indexOf(event.getIndex());
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 主题（置灰）切换后重绘导航
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppThemeEvent(AppThemeEvent event) {
        pagerAdapter.setAllTabLayoutTitle(tabList);
        // Re-marks the current tab as selected after all titles are redrawn.
        pagerAdapter.setTabLayoutPositionTitle(true, viewPager.getCurrentItem());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the launch intent.
        setIntent(intent);
        openPush(intent);
    }

    /**
     * 推送内容：JSON（极光的 n_extras 或其本身）或链接的参数，含 contentId 时交给 OpenHandler
     */
    private void openPush(Intent intent) {
        String push = intent.getStringExtra(INTENT_KEY_PUSH);
        if (TextUtils.isEmpty(push)) {
            return;
        }
        JSONObject extras;
        try {
            // JSON is tried first. A nested n_extras object is used as it is, an n_extras string
            // is parsed again, and otherwise the whole object serves as the extras. A nested
            // string that is not valid JSON also throws here and sends the whole payload to the
            // URI branch.
            JSONObject json = new JSONObject(push);
            Object nExtras = json.opt("n_extras");
            extras = nExtras instanceof JSONObject ? (JSONObject) nExtras
                    : nExtras instanceof String ? new JSONObject((String) nExtras) : json;
        } catch (JSONException e) {
            // Not JSON: the payload is treated as a URI and its query parameters are copied as
            // strings, so a query of contentId=12&contentType=3 gives contentId "12". An opaque
            // URI has no readable query, so extras stays empty.
            Uri uri = Uri.parse(push);
            extras = new JSONObject();
            try {
                if (uri.isHierarchical()) {
                    for (String key : uri.getQueryParameterNames()) {
                        extras.put(key, uri.getQueryParameter(key));
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        // optInt also reads numeric strings, so "12" from a URI becomes 12. A missing or
        // non-numeric value gives 0, and then nothing is opened.
        int contentId = extras.optInt("contentId");
        if (contentId == 0) {
            return;
        }
        Content content = new Content();
        content.setContentId(contentId);
        content.setContentType(extras.optInt("contentType"));
        // cId becomes the Content id and is kept separate from contentId.
        content.setId(extras.optInt("cId"));
        content.setSpecialType(extras.optInt("specialType"));
        content.setFromFlag(extras.optInt("fromFlag"));
        // The extras also go along as a JSON string, besides the fields copied into the Content.
        OpenHandler.openPushContent(this, content, extras.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 订阅页由本页打开（见 CompositeFragment、DistrictFragment），结果交给对应的导航页
        for (MainTabBean bean : tabList) {
            Fragment fragment = bean.getFragment();
            // Each result goes only to the tab fragment whose own request code matches; other
            // codes reach no fragment.
            if ((requestCode == CompositeFragment.REQUEST_CODE_UPDATE_SUBCRIBE && fragment instanceof CompositeFragment)
                    || (requestCode == DistrictFragment.REQUEST_CODE_UPDATE_SUBCRIBE && fragment instanceof DistrictFragment)) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData. Without it, EventBus would keep
        // holding the destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
