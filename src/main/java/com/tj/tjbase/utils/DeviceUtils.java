/*
 * Reads device identifiers: the Android ID comes from the secure settings of TJBase's stored
 * context, with null mapped to an empty string, and the brand comes from Build.
 */
package com.tj.tjbase.utils;

import android.os.Build;
import android.provider.Settings;

import com.tj.tjbase.TJBase;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * Android ID，取不到时返回 ""
     */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
