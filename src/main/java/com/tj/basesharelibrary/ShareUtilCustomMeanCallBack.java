/*
 * Adds a hook for menu items that are not share platforms.
 */
package com.tj.basesharelibrary;

/**
 * 分享回调，另带非平台菜单项（如新闻卡片）的点击
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {
    void customMenu(ShareEnum shareEnum);
}
