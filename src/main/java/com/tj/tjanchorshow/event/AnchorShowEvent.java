package com.tj.tjanchorshow.event;

/**
 * 主播模块 LiveEventBus 的 key
 */
public class AnchorShowEvent {
    /**
     * 刷新我的直播列表
     */
    public static final String REFRESH_MINE_LIVE_LIST = "REFRESH_MINE_LIVE_LIST";
}
