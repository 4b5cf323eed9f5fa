/*
 * Collects unrelated stateless helpers: phone and email checks, opening this app's settings page,
 * connectivity queries, dp-to-pixel conversion, time parsing and relative time text.
 * getNetworkType is the connectivity check behind isCanMobileNetPlay. apiIsNet adds a toast on top
 * of isNetworkConnected. System services always come from the Context passed in.
 */
package com.tj.tjbase.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 11位、1开头的手机号
     */
    public static boolean isAllMobileNumber(String phone) {
        // matches needs the whole string to fit: "13812345678" passes, while "+8613812345678" and
        // ten-digit numbers fail.
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void toAppSelfSetting(Context context) {
        // The package: URI selects this app's details page, and FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络不可用时提示
     */
    public static boolean apiIsNet(Context context) {
        boolean connected = isNetworkConnected(context);
        if (!connected) {
            ToastUtils.showToast("网络异常，请检查网络连接");
        }
        return connected;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Any connected type other than TYPE_WIFI, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    /**
     * 已允许流量播放，或当前不是移动网络
     */
    public static boolean isCanMobileNetPlay(Context context) {
        // True when ConfigKeep.isAllowPlay(false) is true or the network is not MOBILE, which
        // includes having no network.
        return ConfigKeep.isAllowPlay(false) || getNetworkType(context) != NetworkType.MOBILE;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按格式解析时间为毫秒，失败返回0
     */
    public static long getLongTime(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // parse(String) reads from the start and does not require the whole text to match, so
            // trailing characters after a valid date are accepted.
            Date date = new SimpleDateFormat(format, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 48小时内显示 刚刚/N分钟前/N小时前，更早显示日期（showYear 时带年份）
     */
    public static String getHumanizationTimeBL48(long time, boolean showYear) {
        // A future time gives a negative diff and shows 刚刚. Example: 90 minutes ago gives 1小时前,
        // 47h59m gives 47小时前, and at 48 hours the date is shown.
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < 48 * hour) {
            return diff / hour + "小时前";
        }
        return new SimpleDateFormat(showYear ? "yyyy-MM-dd" : "MM-dd", Locale.CHINA).format(new Date(time));
    }
}
