/*
 * Share panel menu items, each with a numeric id, a display name and a drawable for its icon;
 * idValueOf maps an id back to its item.
 */
package com.tj.basesharelibrary;

/**
 * 分享面板的菜单项
 */
public enum ShareEnum {
    NEWS_CARD(0, "新闻卡片", R.drawable.share_icon_news_card),
    QQ(1, "QQ", R.drawable.share_icon_qq),
    QZONE(2, "QQ空间", R.drawable.share_icon_qzone),
    WECHAT(3, "微信", R.drawable.share_icon_wechat),
    WECHAT_CIRCLE(4, "朋友圈", R.drawable.share_icon_wechat_circle),
    SINA(5, "新浪微博", R.drawable.share_icon_sina);

    private final int id;
    private final String name;
    private final int icon;

    ShareEnum(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Linear scan over values(); an unknown id returns null, so callers must check the result
     * before using it.
     */
    public static ShareEnum idValueOf(int id) {
        for (ShareEnum shareEnum : values()) {
            if (shareEnum.id == id) {
                return shareEnum;
            }
        }
        return null;
    }
}
