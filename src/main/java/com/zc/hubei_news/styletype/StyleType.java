/*
 * Holds numeric style ids and tests on them; a style name is turned into its number through
 * tjbase.
 */
package com.zc.hubei_news.styletype;

/**
 * 模板样式编号。
 */
public class StyleType {

    /** 综合列表中的视频样式 */
    public static final int COMPOSITE_VIDEO = 5;
    /** 综合列表中自带分割线的样式：文字、右图、大图、三图 */
    private static final int COMPOSITE_LINE_FIRST = 1;
    private static final int COMPOSITE_LINE_LAST = 4;

    /**
     * 样式名转为编号，与 tjbase 的 StyleType 相同：取出其中的数字，没有数字时为0。
     */
    public static int typeTheme(String style) {
        return com.tj.tjbase.bean.StyleType.typeTheme(style);
    }

    /**
     * 是否综合列表的视频样式
     */
    public static boolean flagCompositeVideo(int theme) {
        return theme == COMPOSITE_VIDEO;
    }

    /**
     * 该样式的条目是否自带分割线
     */
    public static boolean flagCompositeHasLine(int theme) {
        // The range 1 to 4 is inclusive: theme 4 gives true, and COMPOSITE_VIDEO (5) gives false.
        return theme >= COMPOSITE_LINE_FIRST && theme <= COMPOSITE_LINE_LAST;
    }
}
