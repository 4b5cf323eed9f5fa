/*
 * Nests the floating-button settings two levels deep. The outer class and DataBean declare no
 * fields of their own. FloatBtnBean holds one button's code, icon URL, name, visibility flag,
 * integer type and link URL. Every class is Serializable, so a parsed instance can be passed
 * between components as a whole.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 悬浮按钮配置（floatBtn）。
 */
public class AppFunButtinConfig implements Serializable {

    /**
     * Static nesting lets a parser create DataBean and FloatBtnBean without an enclosing
     * AppFunButtinConfig instance.
     */
    public static class DataBean implements Serializable {

        public static class FloatBtnBean implements Serializable {
            private String code;
            private String iconUrl;
            private String name;
            private boolean isShow;
            private int type;
            private String linkUrl;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
