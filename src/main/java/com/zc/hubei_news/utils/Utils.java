/*
 * Stateless helpers for dp conversion, phone and email checks, PNG encoding, and date and duration
 * text. getHumanizationTimeBL parses a time through parseTime and compares it with the current
 * clock and calendar days.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：尺寸换算、时间格式、号码校验、位图转字节
 */
public class Utils {

    /**
     * The whole string must match after trim: "1" followed by exactly ten digits, so twelve digits
     * or a leading +86 fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * The local part allows word characters, dots, plus and minus; the domain needs at least one
     * dot, so an address with a bare host fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private Utils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 位图转 PNG 字节（微信分享缩略图）
     *
     * @param needRecycle 转换后是否回收位图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bitmap is recycled only
        // after its bytes are in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 截取日期部分：“2024-05-01 12:30:00” 得 “2024-05-01”；不足 10 位原样返回，null 得 “”
     */
    public static String cutDate(String time) {
        if (time == null) {
            return "";
        }
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /**
     * 毫秒转播放时长：不足一小时 “mm:ss”，否则 “H:mm:ss”
     */
    public static String formatTime(long millis) {
        // Negative input clamps to 0. 3725000 ms is 3725 s, or 1 hour, 2 minutes and 5 seconds,
        // shown as 1:02:05; 125000 ms shows as 02:05.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 时间戳（毫秒）转 “yyyy-MM-dd HH:mm”
     */
    public static String formatData(long millis) {
        // A new SimpleDateFormat per call keeps formatter instances from being shared between
        // threads; the device time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatData(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 人性化时间：刚刚、n分钟前、n小时前、昨天 HH:mm，更早为 yyyy-MM-dd。
     * 接受 “yyyy-MM-dd HH:mm:ss” 文本或毫秒时间戳；无法解析时原样返回。
     */
    public static String getHumanizationTimeBL(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseTime(time);
        if (date == null) {
            return time;
        }
        // A future time gives a negative difference and so reads as 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Hours are used only within the same calendar day: 09:30 seen at 15:00 is 5小时前, but 23:00
        // seen at 01:00 falls through to 昨天 23:00.
        if (diff < 24 * 60 * 60 * 1000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + formatData(date, "HH:mm");
        }
        return formatData(date, "yyyy-MM-dd");
    }

    private static Date parseTime(String time) {
        // Ten or more digits are read as epoch milliseconds; a value beyond Long.MAX_VALUE makes
        // parseLong throw a NumberFormatException, which is not caught here.
        if (time.matches("\\d{10,}")) {
            return new Date(Long.parseLong(time));
        }
        // The longest pattern comes first because parse ignores trailing text, so trying
        // "yyyy-MM-dd" first would accept a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 某月天数，参数形如 “2024-2”
     */
    public static int getMonthDayNum(String yearMonth) {
        String[] parts = yearMonth.split("-");
        Calendar c = Calendar.getInstance();
        // clear resets the day to 1; keeping today's day, say the 31st, would roll "2024-2" into
        // March and return 31 instead of 29.
        c.clear();
        c.set(Calendar.YEAR, Integer.parseInt(parts[0].trim()));
        c.set(Calendar.MONTH, Integer.parseInt(parts[1].trim()) - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * “yyyy-MM-dd” 中的日（1 起）
     */
    public static int getTodayPosition(String date) {
        // Parses the text after the last '-': "2024-05-07" gives 7. With no '-' the whole string
        // is parsed, and non-numbers throw NumberFormatException.
        return Integer.parseInt(date.substring(date.lastIndexOf('-') + 1).trim());
    }
}
