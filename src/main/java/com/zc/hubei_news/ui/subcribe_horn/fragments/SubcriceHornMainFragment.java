/*
 * Hosts two tabs, a recommendation feed and the subscription feed, in a ViewPager under a
 * TabLayout coloured from the app theme. initEventAndData finds the views, colours the tabs, fills
 * the tab lists once, then connects the pager adapter and links the tabs to it.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;

import java.util.ArrayList;

public class SubcriceHornMainFragment extends JBaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout layout;
    private int themeColor, textColor;
    private AppTheme appTheme;
    /**
     * Parallel to tabList: the title at each index labels the fragment at the same index.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        layout = findViewById(R.id.ll_top);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Must run after tabLayout is assigned, because it styles that view.
        initThemeColor();

        // The lists are fields, so this guard stops a repeated initEventAndData on the same
        // instance from adding duplicate tabs.
        if (fragmentList.size() == 0) {
            tabList.add("推荐");
            tabList.add("订阅");
            fragmentList.add(new MediaRecommendFragment());
            fragmentList.add(new SubcriceHornFragment());
        }

        // getChildFragmentManager nests the page fragments inside this fragment.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn_main;
    }

    /**
     * @Description: 获取主题色
     */
    private void initThemeColor() {
        // 获取主题色等配置
        appTheme = AppThemeManager.getInstance().getAppTheme();
        // If every theme field is null, the fixed color_theme colours are used. Otherwise a set
        // theme colour is used for the indicator and selected text, and main_color is used when
        // none is set. An empty text colour falls back to tab_unselected_color. Example:
        // themeColor "#FF0000" with no text colour gives a red indicator and red selected text.
        // Because 0 marks "unset", a parsed fully transparent colour also takes the defaults.
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            Log.e("AppTheme---媒体号： ", appTheme.toString());
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
            textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
            if (themeColor != 0) {
                tabLayout.setSelectedTabIndicatorColor(themeColor);
                tabLayout.setTabTextColors(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor, themeColor);
            } else {
                tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.main_color));
                tabLayout.setTabTextColors(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor, mContext.getResources().getColor(R.color.main_color));
            }
        } else {
            tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.color_theme));
            tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.tabl_ayout_text_color), mContext.getResources().getColor(R.color.color_theme));
        }
    }
}
