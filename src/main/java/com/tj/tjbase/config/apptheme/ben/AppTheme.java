/*
 * Read-only model of the app-wide theme with four parts: the top bar, base colors, bottom
 * navigation and a gray-out switch. There are no setters, so instances get their values only by
 * being parsed from JSON, as AppThemeManager does. Any part missing from the JSON stays null, and
 * missing ints stay 0. Colors are kept as text and style codes and image sizes as ints, leaving
 * conversion to the views that use them. The toString methods print summaries for logging.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.io.Serializable;
import java.util.List;

/**
 * 应用主题（tpl/getAppThemeTotalStyle 的 data）：顶部、基础、底部导航样式与置灰
 */
public class AppTheme implements Serializable {
    /**
     * Each of these four can be null when its section is absent, so callers should check before
     * reading nested fields.
     */
    private TopStyleBean topStyle;
    private BasicStyleBean basicStyle;
    private BottomStyleBean bottomStyle;
    private GrayBean gray;

    public TopStyleBean getTopStyle() {
        return topStyle;
    }

    public BasicStyleBean getBasicStyle() {
        return basicStyle;
    }

    public BottomStyleBean getBottomStyle() {
        return bottomStyle;
    }

    public GrayBean getGray() {
        return gray;
    }

    @Override
    public String toString() {
        return "AppTheme{topStyle=" + topStyle + ", basicStyle=" + basicStyle + ", bottomStyle=" + bottomStyle
                + ", gray=" + gray + "}";
    }

    /**
     * 顶部样式：styleType 1-3，logoStyleType 1-7
     */
    public static class TopStyleBean implements Serializable {
        /**
         * Both styleType and logoStyleType read 0 when the JSON omits them, which is outside their
         * listed ranges.
         */
        private int styleType;
        private String styleColor;
        private String logoPicUrl;
        /**
         * The logo size exactly as sent; no unit conversion is done here.
         */
        private int logoPicWidth;
        private int logoPicHeight;
        private int logoStyleType;

        public int getStyleType() {
            return styleType;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public int getLogoPicWidth() {
            return logoPicWidth;
        }

        public int getLogoPicHeight() {
            return logoPicHeight;
        }

        public int getLogoStyleType() {
            return logoStyleType;
        }

        @Override
        public String toString() {
            // Leaves out the logo width and height.
            return "TopStyleBean{styleType=" + styleType + ", styleColor='" + styleColor + "', logoPicUrl='"
                    + logoPicUrl + "', logoStyleType=" + logoStyleType + "}";
        }
    }

    /**
     * 基础样式：颜色为 #RRGGBB 文本
     */
    public static class BasicStyleBean implements Serializable {
        private String themeColor;
        private String textColor;
        private String textSelectColor;
        private String backgroundPicUrl2x;

        public String getThemeColor() {
            return themeColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTextSelectColor() {
            return textSelectColor;
        }

        public String getBackgroundPicUrl2x() {
            return backgroundPicUrl2x;
        }

        @Override
        public String toString() {
            return "BasicStyleBean{themeColor='" + themeColor + "', textColor='" + textColor
                    + "', textSelectColor='" + textSelectColor + "', backgroundPicUrl2x='" + backgroundPicUrl2x + "'}";
        }
    }

    /**
     * 底部导航样式：styleType 1-4（见 MainTabPagerAdapter），navList 为各导航项
     */
    public static class BottomStyleBean implements Serializable {
        private int styleType;
        private String styleColor;
        /**
         * Null when the JSON has no list. The getter returns this same list object, so changes
         * made through it affect the theme.
         */
        private List<NavBean> navList;

        public int getStyleType() {
            return styleType;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public List<NavBean> getNavList() {
            return navList;
        }

        @Override
        public String toString() {
            return "BottomStyleBean{styleType=" + styleType + ", styleColor='" + styleColor + "', navList=" + navList + "}";
        }
    }

    /**
     * 底部导航项：type 标识栏目，选中/未选中图片地址
     */
    public static class NavBean implements Serializable {
        /**
         * Stays 0 when the JSON omits it, which matches no listed style code range.
         */
        private int type;
        private String name;
        private String checkedPicUrl;
        private String uncheckPicUrl;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCheckedPicUrl() {
            return checkedPicUrl;
        }

        public String getUncheckPicUrl() {
            return uncheckPicUrl;
        }

        @Override
        public String toString() {
            // Prints only the type and name, leaving out both image addresses.
            return "NavBean{type=" + type + ", name='" + name + "'}";
        }
    }

    /**
     * 置灰：isColorless 为1时全局置灰
     */
    public static class GrayBean implements Serializable {
        /**
         * Stays 0 when the JSON omits it, which is not the value 1 that turns on graying.
         */
        private int isColorless;

        public int getIsColorless() {
            return isColorless;
        }

        @Override
        public String toString() {
            return "GrayBean{isColorless=" + isColorless + "}";
        }
    }
}
