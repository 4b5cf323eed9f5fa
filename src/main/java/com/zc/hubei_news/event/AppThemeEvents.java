/*
 * Event carrying an int, stored as name, together with an AppTheme; both values are set in the
 * constructor and can be read or replaced through the accessors.
 */
package com.zc.hubei_news.event;

import com.tj.tjbase.config.apptheme.ben.AppTheme;

public class AppThemeEvents {

    private int name;
    private AppTheme appTheme;

    public AppThemeEvents(int name, AppTheme appTheme) {
        this.name = name;
        this.appTheme = appTheme;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public AppTheme getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(AppTheme appTheme) {
        this.appTheme = appTheme;
    }
}
