/*
 * Immutable description of one bottom navigation tab. It pairs the tab's label and Fragment with
 * two kinds of icons: local drawable resource ids and image addresses from the theme. Every value
 * is fixed in the constructor and only read afterwards, so changing a tab means building a new
 * instance.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * 首页底部导航项：名称、对应页面、本地选中/未选中图标与主题下发的图片地址
 */
public class MainTabBean {
    private final String name;
    private final Fragment fragment;
    /**
     * Drawable resource ids from the app's own resources, kept beside the theme's address strings
     * below, which the constructor accepts even when null.
     */
    private final int selectIcon;
    private final int unSelectIcon;
    private final String checkedPicUrl;
    private final String uncheckPicUrl;

    public MainTabBean(String name, Fragment fragment, int selectIcon, int unSelectIcon,
                       String checkedPicUrl, String uncheckPicUrl) {
        this.name = name;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }
}
