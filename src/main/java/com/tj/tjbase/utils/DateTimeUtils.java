/*
 * Formats epoch milliseconds using a fresh SimpleDateFormat per call, China locale, device default
 * time zone.
 */
package com.tj.tjbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateTimeUtils {

    /**
     * 毫秒时间戳按格式转为字符串
     */
    public static String convertTimes2Date(long times, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(times));
    }
}
