/*
 * Turns a server style string into a number by keeping only its digits. For example, "s111"
 * becomes "111" and then 111. An empty value, a value with no digits, or one too long for an int
 * all give 0.
 */
package com.tj.tjbase.bean;

import android.text.TextUtils;

/**
 * 模板样式编号
 */
public class StyleType {

    /**
     * 服务端的样式值（如 "111"）转为编号，取不到数字时返回0
     */
    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        String digits = style.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
