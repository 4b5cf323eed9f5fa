package com.tj.baoliao.event;

/**
 * 爆料模块 LiveEventBus 的 key
 */
public class BaoLiaoBusConstant {
    /**
     * 刷新我的爆料和爆料列表
     */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "REFRESH_MINE_BAOLIAO_LIST";
}
