/*
 * Integer codes for column types, held as static constants in a class that cannot be instantiated.
 * The values skip numbers such as 1, 7 and 8, so they are not a contiguous range.
 */
package com.zc.hubei_news.ui.subscribe;

public class ColumnType {
    /**
     * A private constructor means the class is used only through its constants.
     */
    private ColumnType() {
    }

    public static final int NEWS = 0;
    /**
     * 直播
     */
    public static final int LIVE = 2;
    /**
     * 电台直播
     */
    public static final int RADIO = 3;

    /**
     * 直播室
     */
    public static final int LIVEROOM = 4;
    /**
     * 直播秀
     */
    public static final int ANCHOR_SHOW = 5;
    /**
     * 图集
     */
    public static final int GALLERY = 6;
    /**
     * 视频
     */
    public static final int VIDEO = 9;

    public static final int AUDIO = 11;
    /**
     * 时政
     */
    public static final int POLITICS = 15;
    /**
     * 订阅号
     */
    public static final int SUBSCIBE_HORN = 17;

    /**
     * 短视频
     */
    public static final int SHORT_VIDEO = 18;

    /**
     * 电视直播
     */
    public static final int TV = 19;

}
