/*
 * Holds one font size choice: a display name, the font scale factor it applies and a boolean click
 * flag. It is Serializable, so it can be put into Intent extras or a Bundle.
 */
package com.zc.hubei_news.ui.user.bean;

import java.io.Serializable;

/**
 * 字体大小选项。
 */
public class UserSizeBean implements Serializable {
    private String userSizeName;
    private float fontScale;
    private boolean userSizeClick;

    public String getUserSizeName() {
        return userSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        this.userSizeName = userSizeName;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public boolean isUserSizeClick() {
        return userSizeClick;
    }

    public void setUserSizeClick(boolean userSizeClick) {
        this.userSizeClick = userSizeClick;
    }
}
