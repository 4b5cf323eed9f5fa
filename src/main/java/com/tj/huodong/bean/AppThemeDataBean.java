/*
 * Plain holder for a selectable theme: its numeric id, its display name and whether it is ticked.
 * Every field has a getter and a setter, so callers can flip themeChecked in place.
 */
package com.tj.huodong.bean;

/**
 * 可选主题
 */
public class AppThemeDataBean {
    private int appThemeId;
    private String name;
    /**
     * Starts as false until set.
     */
    private boolean themeChecked;

    public int getAppThemeId() {
        return appThemeId;
    }

    public void setAppThemeId(int appThemeId) {
        this.appThemeId = appThemeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isThemeChecked() {
        return themeChecked;
    }

    public void setThemeChecked(boolean themeChecked) {
        this.themeChecked = themeChecked;
    }
}
