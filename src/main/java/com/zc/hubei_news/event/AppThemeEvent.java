/*
 * Carries a theme switch from the sender to its listeners as a name plus an optional
 * AppThemeDataBean; both are set once in the constructor and only read afterwards.
 */
package com.zc.hubei_news.event;

import com.tj.huodong.bean.AppThemeDataBean;

/**
 * 主题切换："default"、"grey"，或空名称加所选主题。
 */
public class AppThemeEvent {
    private String name;
    private AppThemeDataBean appThemeDataBean;

    public AppThemeEvent(String name, AppThemeDataBean appThemeDataBean) {
        this.name = name;
        this.appThemeDataBean = appThemeDataBean;
    }

    public String getName() {
        return name;
    }

    public AppThemeDataBean getAppThemeDataBean() {
        return appThemeDataBean;
    }
}
