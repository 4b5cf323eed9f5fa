/*
 * Treats null, empty and whitespace-only text as empty; trim strips characters up to U+0020, so "
 * \t" counts as empty.
 */
package com.tj.tjbase.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串及纯空白都算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
