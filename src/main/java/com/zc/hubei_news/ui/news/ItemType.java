/*
 * Holds the integer codes that tag each kind of item in a news list, such as articles, videos,
 * ads, galleries and card layouts. The class only holds static constants and cannot be
 * instantiated, so code elsewhere compares item types against these fields.
 */
package com.zc.hubei_news.ui.news;

public class ItemType {

    /**
     * The private constructor means the constants can only be read statically and no instance can
     * be made.
     */
    private ItemType(){

    }

    /**
     * Values mostly run in sequence from 1, but no constant uses 14 or 15, so code that switches
     * on these codes must not assume the range has no gaps.
     */
    public static final int ACTIVITY = 1;     //活动
    public static final int LOTTERY = 2;      //抽奖
    public static final int VOTE = 3;         //投票互动
    public static final int LIVEROOM = 4;     //直播新闻
    public static final int NEWS = 5;         //文章新闻
    public static final int GALLERY = 6;      //图集新闻
    public static final int SPECIAL = 7;      //专题新闻
    public static final int AD = 8;           //广告
    public static final int VIDEO = 9;        //视频新闻
    public static final int SURVEY = 10;       //问卷调查
    public static final int AUDIO = 11;       //音频
    public static final int EXPLICIKLINK = 12;//明链
    public static final int SPECIAL_COLUMN = 13;      //专栏
    public static final int BAO_LIAO = 16;       //报料
    public static final int GROUPBUY = 17;       //团购
    public static final int SELLER = 18;       //商家
    public static final int TV = 19;       //电视台
    public static final int MEDIA_NUM = 20;       //头条号
    public static final int NO_PIC = 21;      //无图新闻
    public static final int SINGLE_PIC = 22;     //单图新闻
    public static final int BIG_PIC = 23;     //大图新闻
    public static final int THREE_PIC = 24;     //多图新闻
    public static final int SCROLL_AREA = 25;   //滚动新闻
    public static final int TOP_SCROLL_NEWS = 26;   //要闻卡新闻
    public static final int TODAY_FLASH = 27;   //今日快报
    public static final int SPECIAL_LONG_PIC = 28;   //专题长图
    public static final int SPECIAL_HORIZONTAL_LIST = 29;   //专题横向列表
    public static final int NEWS_BANNER = 30;   //新闻头图
    public static final int LIVE_YUYUE = 31;   //直播预约模板
    public static final int RECOMMEND_SHORT_VIDEO = 32;   //短视频推荐
    /**
     * The jump from 32 to 36 leaves 33 to 35 without a constant here.
     */
    public static final int SELF_MEDIA_MAIN = 36;   //自媒体模板
    public static final int RIGHT_SINGLE_SMALL_PIC = 37;   //往右单小图

    /**
     * Has the same comment as SCROLL_AREA but its own value, 38, so the two codes cannot be used
     * in place of each other.
     */
    public static final int TOP_SCROLL_TEXT = 38;   //滚动新闻
    public static final int TWO_FLASH_SPECIAL = 39;   //两个简短的推荐资讯单独题材类型
    public static final int RECOMMEND_SERVICE = 40;   //服务推荐

    public static final int VERTICAL_VIDEO_2_3 = 41;   //竖创
    public static final int RELATED_SELF_MEDIA = 42;   //关注的自媒体号列表

}
