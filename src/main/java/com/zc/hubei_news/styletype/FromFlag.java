package com.zc.hubei_news.styletype;

import com.zc.hubei_news.bean.Content;

/**
 * 内容来源标记：fromFlag 参数和 Content.isSpecialContent 的取值。
 */
public class FromFlag {
    /** 普通内容 */
    public static final int NORMAL = 0;
    /** 专题内的内容 */
    public static final int SPECIAL = 1;
}
