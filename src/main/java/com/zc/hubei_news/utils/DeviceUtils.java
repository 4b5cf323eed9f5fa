/*
 * Reads device identifiers: the Android ID from secure settings through the xUtils application
 * context, and the build brand.
 */
package com.zc.hubei_news.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import org.xutils.x;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Android ID；读不到时为空串
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(x.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
